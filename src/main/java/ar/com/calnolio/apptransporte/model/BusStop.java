/*
 * Holds a stop's position as latitude and longitude, with no name or marker support.
 */
package ar.com.calnolio.apptransporte.model;

public class BusStop {
    public double lat;
    public double lon;
}
