/*
 * Holds map layers keyed by a layer kind's TAG followed by a pivot id, so each pivot can have one
 * layer of each kind. Calls go to the map set through setMap. setStops creates the bus stop layer
 * on first use, toggleOverlay switches a pivot's layer, focusPolyline frames a route layer's
 * bounds, and clear empties the map.
 */
package ar.com.calnolio.apptransporte.overlay;

import ar.com.calnolio.apptransporte.model.BusStop;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.HashMap;

public class OverlayManager {

    /**
     * Raw type, so layers with different content types share one map.
     */
    private HashMap<String, Overlay> overlays;
    private GoogleMap map;

    public OverlayManager() {
        overlays = new HashMap<>(2);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public OverlayManager setMap(GoogleMap map) {
        this.map = map;
        return this;
    }

    public void setStops(final String pivotId, ArrayList<BusStop> stops) {
        final String key = BusStopOverlay.TAG + pivotId;

        BusStopOverlay overlay = (BusStopOverlay) overlays.get(key);
        if(overlay == null) {
            overlay = new BusStopOverlay();
            overlays.put(key, overlay);
        }
        overlay.showStops(map, stops);
    }

    public boolean hasOverlay(final String pivotId) {
        return overlays.containsKey(PolylineOverlay.TAG + pivotId) ||
               overlays.containsKey(PharmacyOverlay.TAG + pivotId) ||
               overlays.containsKey(BusStopOverlay.TAG + pivotId);
    }

    /**
     * Tries the route layer, then the pharmacy layer, then the bus stop layer, and toggles only
     * the first one found for the pivot.
     */
    public void toggleOverlay(final String pivotId) {
        Overlay overlay = overlays.get(PolylineOverlay.TAG + pivotId);
        if(overlay == null) {
            overlay = overlays.get(PharmacyOverlay.TAG + pivotId);
        }
        if(overlay == null) {
            overlay = overlays.get(BusStopOverlay.TAG + pivotId);
        }
        if(overlay != null) overlay.toggle(map);
    }

    public void focusPolyline(final String pivotId, boolean animate) {
        if(map != null) {
            PolylineOverlay overlay = (PolylineOverlay) overlays.get(PolylineOverlay.TAG + pivotId);
            if(overlay != null) {
                if(animate) {
                    // 50 is the padding in pixels around the bounds; bounds stays null until the
                    // route layer has drawn at least one point.
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(overlay.bounds, 50));
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(overlay.bounds, 50));
                }
            }
        }
    }

    public void clear() {
        if(map != null) {
            // Removes every marker and line from the map; the overlays map keeps its entries.
            map.clear();
        }
    }
}
