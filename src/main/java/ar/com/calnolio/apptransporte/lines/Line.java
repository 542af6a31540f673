/*
 * Plain data holder pairing a line name with its list of Stop entries; the no-argument constructor
 * leaves name null and starts with an empty list.
 */
package ar.com.calnolio.apptransporte.lines;

import java.util.ArrayList;
import java.util.List;

public class Line {
    public String name;
    public List<Stop> ramals;

    public Line() {
        this.ramals = new ArrayList<>();
    }

    public Line(String name, List<Stop> ramals) {
        this.name = name;
        this.ramals = ramals;
    }
}
