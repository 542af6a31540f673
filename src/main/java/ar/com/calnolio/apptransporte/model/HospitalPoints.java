/*
 * Adds nothing to MapPoint; the subclass only gives hospital points their own type.
 */
package ar.com.calnolio.apptransporte.model;

public class HospitalPoints extends MapPoint {
}
