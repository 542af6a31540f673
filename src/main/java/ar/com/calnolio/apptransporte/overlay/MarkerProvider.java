/*
 * Supplies map marker options for an item, given the kind of marker wanted, bus or trash truck.
 */
package ar.com.calnolio.apptransporte.overlay;

import com.google.android.gms.maps.model.MarkerOptions;

public interface MarkerProvider {
    MarkerOptions getMarkerOptions(MarkerType type);

    enum MarkerType {
        BUS, TRASH_TRUCK
    }
}
