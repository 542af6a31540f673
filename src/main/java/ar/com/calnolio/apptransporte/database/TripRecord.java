package ar.com.calnolio.apptransporte.database;

/**
 *
 * Class for keeping history or favorite route to a destination
 *
 */
public class TripRecord {
    /**
     * Filled only by getHistory; getFavorites leaves it at 0.
     */
    public long historyId;
    public String addressFrom;
    public String addressTo;
    public double latFrom;
    public double lonFrom;
    public double latTo;
    public double lonTo;
    /**
     * Set only for favourites and refers to the branch id in the ramal table.
     */
    public long routeId;
    public String routeName;
}
