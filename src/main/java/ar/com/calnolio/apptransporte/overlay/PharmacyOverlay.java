/*
 * Draws pharmacy markers as a map layer that can be switched on and off, and records bounds around
 * the pharmacies in one city. showPharmacies stores the list, removes the current markers and
 * redraws only while visible. toggle hides the layer by removing its markers or shows it by
 * redrawing the stored list. Other classes in this package read bounds.
 */
package ar.com.calnolio.apptransporte.overlay;

import android.text.TextUtils;
import android.util.Log;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.model.Pharmacy;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class PharmacyOverlay implements Overlay<ArrayList<Pharmacy>> {

    static String TAG = "PharmacyOverlay";
    /**
     * Starts false, so markers appear only after the first toggle.
     */
    private boolean visible;
    private ArrayList<Pharmacy> pharmacies;
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * One builder is reused for every snippet and emptied after each use.
     */
    private StringBuilder snippetBuilder = new StringBuilder();
    private String cityFilter;
    LatLngBounds bounds;

    public void showPharmacies(GoogleMap map, ArrayList<Pharmacy> pharmacies) {
        this.pharmacies = pharmacies;
        clearMarkers();

        if(visible) {
            MarkerOptions options;
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Pharmacy pharmacy : this.pharmacies) {
                options = createMarkerOptions(pharmacy);
                markers.add(map.addMarker(options));

                Log.d(TAG, cityFilter + " / " + pharmacy.city);
                // Only pharmacies whose city equals cityFilter extend the bounds; when no filter
                // is set, none do.
                if(!TextUtils.isEmpty(cityFilter) && cityFilter.equals(pharmacy.city)) {
                    boundsBuilder.include(options.getPosition());
                }
            }
            // build throws IllegalStateException when no position was included; catching it leaves
            // bounds at its previous value, which is null at first.
            try {
                bounds = boundsBuilder.build();
            } catch (Exception e) { /* ignore */}
        }
    }

    @Override
    public void toggle(GoogleMap map) {
        if(!markers.isEmpty()) {
            clearMarkers();
            visible = false;
        } else {
            visible = true;
            showPharmacies(map, pharmacies);
        }
    }

    private void clearMarkers() {
        if(markers != null && markers.size() > 0) {
            for(Marker marker : markers) {
                marker.remove();
            }
        }
        markers.clear();
    }

    /**
     * The snippet has the phone label and phone, then the address, each only when not null, and
     * always ends with the city; a pharmacy with only a city gets just the city as its snippet.
     */
    public MarkerOptions createMarkerOptions(Pharmacy pharmacy) {

        if(pharmacy.phone != null) {
            snippetBuilder
                    .append(App.getInstance().getString(R.string.phone_label))
                    .append(pharmacy.phone).append("\n");
        }
        if(pharmacy.address != null) {
            snippetBuilder.append(pharmacy.address).append("\n");
        }
        snippetBuilder.append(pharmacy.city);

        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(pharmacy.lat, pharmacy.lon))
                .anchor(0.5f, 0.5f)
                .title(pharmacy.name)
                .snippet(snippetBuilder.toString())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pharmacy));
        // Empties the shared builder so the next pharmacy's snippet starts fresh.
        snippetBuilder.setLength(0);
        return options;
    }
}
