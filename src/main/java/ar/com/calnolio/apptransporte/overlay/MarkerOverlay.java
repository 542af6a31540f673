/*
 * Adds one map marker per item when constructed, taking each item's options with a null marker
 * type, and keeps the added markers in a package-visible list; nothing here removes or updates
 * them.
 */
package ar.com.calnolio.apptransporte.overlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MarkerOverlay<T extends MarkerProvider> {

    ArrayList<Marker> markers = new ArrayList<>();

    public MarkerOverlay(GoogleMap map, List<T> items) {
        for(T p : items) {
            markers.add(map.addMarker(p.getMarkerOptions(null)));
        }
    }
}
