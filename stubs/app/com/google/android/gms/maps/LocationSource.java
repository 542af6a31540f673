// Stand-in for Google Maps' LocationSource (also called maps.d_2).
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);

        default void a(Location location) {
            onLocationChanged(location);
        }
    }
}
