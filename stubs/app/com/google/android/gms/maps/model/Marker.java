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

    public void remove() {
        infoWindowShown = false;
        map.getMarkers().remove(this);
    }

    /**
     * Accepts null, which Google Maps rejects, and writes into the MarkerOptions given at
     * creation, which Google Maps leaves untouched.
     */
    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    // one window at a time, its view from the map's adapter (getInfoWindow, else getInfoContents)
    public void showInfoWindow() {
        for (Marker marker : map.getMarkers()) {
            marker.infoWindowShown = false;
        }
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        infoWindow = adapter == null ? null : adapter.getInfoWindow(this);
        if (infoWindow == null && adapter != null) {
            infoWindow = adapter.getInfoContents(this);
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() { return options.position; }
    public BitmapDescriptor getIcon() { return options.icon; }
    public float getRotation() { return rotation; }
    public float getAlpha() { return options.alpha; }
    public float[] getAnchor() { return new float[]{options.anchorU, options.anchorV}; }
    public View getInfoWindow() { return infoWindowShown ? infoWindow : null; }
}
