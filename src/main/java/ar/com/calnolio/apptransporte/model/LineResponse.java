package ar.com.calnolio.apptransporte.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The units running, listed under each key asked for.
 */
public class LineResponse {
    /**
     * HashMap.get returns null for any key that is not in the answer.
     */
    public HashMap<String, ArrayList<Unit>> units;
}
