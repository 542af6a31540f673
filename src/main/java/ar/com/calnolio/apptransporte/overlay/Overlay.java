/*
 * A map layer that can be switched on and off; toggle receives the map to draw on or remove from.
 */
package ar.com.calnolio.apptransporte.overlay;

import com.google.android.gms.maps.GoogleMap;

public interface Overlay<T> {

    void toggle(GoogleMap map);

}
