package ar.com.calnolio.apptransporte.model;

/**
 * A branch's route: one or more polylines of [lat, lon] points.
 */
public class BusLinePath {
    /**
     * Indexed route[polyline][point][0 = lat, 1 = lon].
     */
    public double[][][] route;
}
