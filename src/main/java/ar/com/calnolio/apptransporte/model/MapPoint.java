package ar.com.calnolio.apptransporte.model;

import ar.com.calnolio.apptransporte.overlay.MarkerProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A named place of the bundled JSON lists: {"name", "address", "lat", "lng"}.
 */
public class MapPoint implements MarkerProvider {
    public String name;
    public String address;
    public double lat;
    public double lng;

    /**
     * type is ignored, so every MapPoint gets the default marker, with name as title and address
     * as snippet.
     */
    @Override
    public MarkerOptions getMarkerOptions(MarkerType type) {
        return new MarkerOptions().position(new LatLng(lat, lng)).title(name).snippet(address);
    }
}
