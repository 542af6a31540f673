// Stand-in for Google Maps' Marker: keeps what the app sets, for a test or a look to read.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;
    private float rotation;
    private boolean infoWindowShown;
    private View infoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    // remove
    public void a() {
        infoWindowShown = false;
        map.getMarkers().remove(this);
    }

    // setPosition
    public void a(LatLng position) {
        options.position = position;
    }

    // setSnippet
    public void a(String snippet) {
        options.snippet = snippet;
    }

    // setIcon
    public void a(BitmapDescriptor icon) {
        options.icon = icon;
    }

    // setRotation
    public void a(float rotation) {
        this.rotation = rotation;
    }

    // getTitle
    public String b() {
        return options.title;
    }

    // getSnippet
    public String c() {
        return options.snippet;
    }

    // showInfoWindow: one window at a time, its view from the map's adapter (getInfoWindow, else getInfoContents)
    public void d() {
        for (Marker marker : map.getMarkers()) {
            marker.infoWindowShown = false;
        }
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        infoWindow = adapter == null ? null : adapter.a(this);
        if (infoWindow == null && adapter != null) {
            infoWindow = adapter.b(this);
        }
        infoWindowShown = true;
    }

    // isInfoWindowShown
    public boolean e() {
        return infoWindowShown;
    }

    public LatLng getPosition() { return options.position; }
    public BitmapDescriptor getIcon() { return options.icon; }
    public float getRotation() { return rotation; }
    public float getAlpha() { return options.alpha; }
    public float[] getAnchor() { return new float[]{options.anchorU, options.anchorV}; }
    public View getInfoWindow() { return infoWindowShown ? infoWindow : null; }
}
