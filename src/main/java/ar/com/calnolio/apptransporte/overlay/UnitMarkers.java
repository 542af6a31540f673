/*
 * Keeps one map marker per unit across repeated updates, keyed by the unit's marker identifier.
 * updateMarkers moves and restyles the marker of a known unit and adds a marker for a new one.
 * Units left out of a later update keep their markers until clearMarkers removes all of them.
 */
package ar.com.calnolio.apptransporte.overlay;

import ar.com.calnolio.apptransporte.model.Unit;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UnitMarkers {

    private HashMap<String, Marker> markers;

    public UnitMarkers(GoogleMap map, HashMap<String, ArrayList<Unit>> units) {
        markers = new HashMap<>();
        if(units != null) {
            updateMarkers(map, units);
        }
    }

    public void updateMarkers(GoogleMap map, HashMap<String, ArrayList<Unit>> units) {
        if(units != null) {
            Marker marker;
            // Group keys are ignored, so a unit whose identifier appears in two groups shares one
            // marker, which the last occurrence updates.
            for (Map.Entry<String, ArrayList<Unit>> unitSet : units.entrySet()) {
                if(unitSet.getValue() != null) {
                    for(Unit unit : unitSet.getValue()) {
                        marker = markers.get(unit.getMarkerIdentifier());
                        if(marker != null) {
                            // Read before the changes so that an open info window can be shown
                            // again afterwards with the new snippet.
                            final boolean visible = marker.isInfoWindowShown();
                            marker.setPosition(unit.getLatLng());
                            marker.setSnippet(unit.getSnippet());
                            marker.setIcon(unit.getIcon(MarkerProvider.MarkerType.BUS));
                            marker.setRotation(unit.getRotation());
                            if(visible) {
                                marker.showInfoWindow();
                            }
                        } else {
                            markers.put(unit.getMarkerIdentifier(), map.addMarker(unit.getMarkerOptions(MarkerProvider.MarkerType.BUS)));
                        }
                    }
                }
            }
        }
    }

    public void clearMarkers() {
        for (Map.Entry<String, Marker> markerEntry : markers.entrySet()) {
            markerEntry.getValue().remove();
        }
        markers.clear();
    }
}
