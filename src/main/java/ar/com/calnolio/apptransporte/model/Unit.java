/*
 * Turns a bus position from the lines response into map marker options: the marker is titled with
 * the bus id, its snippet shows the rounded speed, its colour depends on the marker type, and it
 * is anchored at its centre.
 */
package ar.com.calnolio.apptransporte.model;

import ar.com.calnolio.apptransporte.overlay.MarkerProvider;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A running bus: its position, speed in km/h and heading in degrees.
 */
public class Unit implements MarkerProvider {
    public String id;
    public double lat;
    public double lon;
    public double speed;
    public float bearing;

    public String getMarkerIdentifier() {
        return id;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lon);
    }

    public String getSnippet() {
        // Math.round gives a long, so a speed of 42.6 shows as "43 km/h".
        return Math.round(speed) + " km/h";
    }

    public BitmapDescriptor getIcon(MarkerType type) {
        // The value is a marker hue in degrees: 210 for BUS and 30 for any other type.
        return BitmapDescriptorFactory.defaultMarker(type == MarkerType.BUS ? 210f : 30f);
    }

    public float getRotation() {
        return bearing;
    }

    @Override
    public MarkerOptions getMarkerOptions(MarkerType type) {
        return new MarkerOptions().position(getLatLng()).title("Unidad " + id).snippet(getSnippet())
                .icon(getIcon(type)).anchor(0.5f, 0.5f);
    }
}
