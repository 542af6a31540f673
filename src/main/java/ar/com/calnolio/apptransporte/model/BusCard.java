/*
 * Adds nothing to MapPoint; the subclass only gives these points their own type.
 */
package ar.com.calnolio.apptransporte.model;

public class BusCard extends MapPoint {
}
