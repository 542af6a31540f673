package ar.com.calnolio.apptransporte.model;

/**
 * A pharmacy on duty; phone and address may be null.
 */
public class Pharmacy {
    public String name;
    public String phone;
    public String address;
    public String city;
    /**
     * Named lat/lon as in BusStop, not lng as in MapPoint; each name must match its JSON key.
     */
    public double lat;
    public double lon;
}
