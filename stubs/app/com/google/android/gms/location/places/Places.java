// Stand-in for Play services' Places.
package com.google.android.gms.location.places;

import android.content.Context;

public final class Places {
    private Places() {
    }

    // no options are used
    public static GeoDataClient getGeoDataClient(Context context, Object options) {
        return new GeoDataClient(context);
    }
}
