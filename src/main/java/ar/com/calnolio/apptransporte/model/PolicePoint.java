/*
 * Adds nothing to MapPoint; the subclass only gives police points their own type.
 */
package ar.com.calnolio.apptransporte.model;

public class PolicePoint extends MapPoint {
}
