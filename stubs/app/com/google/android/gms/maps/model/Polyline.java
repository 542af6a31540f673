// Stand-in for Google Maps' Polyline: keeps its points, colour, width and geodesic flag.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions options;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.getPolylines().remove(this);
    }

    /**
     * Live list, unlike Google Maps' copy; changing it changes this polyline.
     */
    public List<LatLng> getPoints() { return options.points; }
    public int getColor() { return options.color; }
    public float getWidth() { return options.width; }
    public boolean isGeodesic() { return options.geodesic; }
}
