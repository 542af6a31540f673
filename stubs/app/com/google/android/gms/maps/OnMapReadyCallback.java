// Stand-in for Google Maps' OnMapReadyCallback (also called maps.f).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
