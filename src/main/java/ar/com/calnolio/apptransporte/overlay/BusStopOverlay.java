/*
 * Draws bus stop markers on a Google map as one layer that can be switched on and off. showStops
 * stores the latest list and redraws only while the layer is visible. toggle switches visibility
 * by removing every marker or by redrawing from the stored list, and it uses whether any markers
 * exist to tell the current state.
 */
package ar.com.calnolio.apptransporte.overlay;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.model.BusStop;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class BusStopOverlay implements Overlay<ArrayList<BusStop>> {

    static String TAG = "BusStopOverlay";
    private boolean visible = false;
    private ArrayList<BusStop> stops;
    private ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Package-private, so instances are made inside this package, as OverlayManager.setStops does.
     */
    BusStopOverlay() {
    }

    public void showStops(GoogleMap map, ArrayList<BusStop> stops) {
        this.stops = stops;

        // visible starts false, so the first call only stores the stops; markers appear after
        // toggle sets visible. Markers already shown are replaced.
        if(visible) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            for (BusStop stop : this.stops) {
                markers.add(map.addMarker(createMarkerOptions(stop)));
            }
        }
    }

    @Override
    public void toggle(GoogleMap map) {
        // With an empty stop list no markers are added, so the next toggle takes this show branch
        // again.
        if(!markers.isEmpty()) {
            for(Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            visible = false;
        } else {
            visible = true;
            showStops(map, stops);
        }
    }

    /**
     * Half transparent, centred on the stop's coordinates, and titled with the bus stop label
     * string.
     */
    public MarkerOptions createMarkerOptions(BusStop stop) {
        return new MarkerOptions()
                .alpha(0.5f)
                .position(new LatLng(stop.lat, stop.lon))
                .anchor(0.5f, 0.5f)
                .title(App.getInstance().getString(R.string.label_bus_stop))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus_stop));
    }
}
