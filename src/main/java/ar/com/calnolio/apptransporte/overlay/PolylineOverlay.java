/*
 * Draws routes as map polylines, taking one array of [lat, lon] points per line. The constructor
 * draws a first set in the color IdTable gives for index and can move the camera to fit it; that
 * set stays until removeInitialPolylines. showRoutes and toggle manage a second set drawn from
 * stored coordinates, with shown and polylines tracking whether it is on the map. showRoutes also
 * records the bounds that OverlayManager.focusPolyline uses.
 */
package ar.com.calnolio.apptransporte.overlay;

import ar.com.calnolio.apptransporte.lines.IdTable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class PolylineOverlay implements Overlay<double[][][]> {

    static String TAG = "PolyLineOverlay";

    private int[] colors = new int[]{
            0x80F44336,
            0x803F51B5,
            0x804CAF50,
            0x80673AB7,
            0x80FF9800,
            0x802196F3,
            0x80CDDC39
    };

    private int colorIndex;
    /**
     * Starts true, so the first showRoutes call draws; once removePolylines sets it false,
     * showRoutes only stores coordinates until toggle shows them again.
     */
    private boolean shown = true;
    private Polyline[] polylines;
    private Polyline[] initialPolylines;
    private double[][][] coordinates;
    /**
     * Set only by showRoutes, and only when it drew some point.
     */
    LatLngBounds bounds;

    public PolylineOverlay(GoogleMap map, double[][][] coordinates, boolean moveCamera, int index) {
        if(coordinates != null) {
            // A single route with a single point is treated as a location, not a line: nothing is
            // drawn and the camera may zoom to it at level 13.
            if(coordinates.length == 1 && coordinates[0].length == 1) {
                if(moveCamera) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(coordinates[0][0][0], coordinates[0][0][1]), 13.f));
                }
            } else {
                PolylineOptions options;
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

                initialPolylines = new Polyline[coordinates.length];
                for (int i = 0; i < coordinates.length; i++) {
                    options = new PolylineOptions().color(IdTable.idAt(index));

                    for (int j = 0; j < coordinates[i].length; j++) {
                        LatLng latLng = new LatLng(coordinates[i][j][0], coordinates[i][j][1]);
                        boundsBuilder = boundsBuilder.include(latLng);
                        options.add(latLng);
                    }
                    initialPolylines[i] = map.addPolyline(options);
                }
                // Fits every point of every route with 50 pixels of padding; these bounds are
                // local and do not set the bounds field.
                if(moveCamera) {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
                }
            }
        }
    }

    public void removeInitialPolylines() {
        if(initialPolylines != null) {
            for (Polyline polyline : initialPolylines) {
                if (polyline != null) {
                    polyline.remove();
                }
            }
        }
        // Nulled so later calls do nothing.
        initialPolylines = null;
    }

    public void showRoutes(GoogleMap map, double[][][] coordinates) {
        this.coordinates = coordinates;

        if (shown) {
            // Removing the earlier set first keeps a redraw from leaving old lines on the map; it
            // also clears shown, which the end of this block sets again.
            removePolylines();

            PolylineOptions options;
            polylines = new Polyline[this.coordinates.length];

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boolean hasPoints = false;

            for (int i = 0; i < this.coordinates.length; i++) {
                // colorIndex is never assigned, so every route takes the first entry of colors.
                options = new PolylineOptions().color(colors[colorIndex]);
                for (int j = 0; j < this.coordinates[i].length; j++) {
                    LatLng latLng = new LatLng(this.coordinates[i][j][0], this.coordinates[i][j][1]);
                    boundsBuilder.include(latLng);
                    options.add(latLng);
                    hasPoints = true;
                }
                polylines[i] = map.addPolyline(options);
            }
            // LatLngBounds.Builder needs at least one point, so bounds is left as it was when
            // every row is empty.
            if (hasPoints) bounds = boundsBuilder.build();
            // Restores the flag that removePolylines cleared above, so a later showRoutes call
            // still redraws.
            shown = true;
        }
    }

    @Override
    public void toggle(GoogleMap map) {
        // Having polylines means the routes are showing, so they are removed; otherwise they are
        // redrawn from the stored coordinates, if showRoutes has stored any.
        if(polylines != null) {
            removePolylines();
        } else if (this.coordinates != null) {
            // Set before the call because showRoutes draws only while shown is true.
            shown = true;
            showRoutes(map, this.coordinates);
        }
    }

    /**
     * Also marks the set as hidden, so showRoutes stores coordinates without drawing them until
     * toggle shows the set again.
     */
    private void removePolylines() {
        if(polylines != null && polylines.length > 0) {
            for(Polyline polyline : polylines) {
                if(polyline != null) {
                    polyline.remove();
                }
            }
        }
        polylines = null;
        shown = false;
    }
}
