// Stand-in for Google Maps' CameraUpdateFactory (also called maps.b_2).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    public static CameraUpdate a(LatLng target, float zoom) {
        return newLatLngZoom(target, zoom);
    }

    // newLatLngBounds: centres on the bounds; the map has no size to fit a zoom to, so it keeps its zoom
    public static CameraUpdate a(LatLngBounds bounds, int padding) {
        return new CameraUpdate(new LatLng((bounds.southwest.a + bounds.northeast.a) / 2,
                (bounds.southwest.b + bounds.northeast.b) / 2), Float.NaN);
    }
}
