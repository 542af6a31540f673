// Stand-in for Play services' LocationRequest: keeps the request's settings.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000L;
    long fastestInterval = 600000L;
    int numUpdates = Integer.MAX_VALUE;
    int priority = 102; // balanced power accuracy

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /**
     * Accepts a count of zero or less, which Play services rejects with IllegalArgumentException.
     */
    public LocationRequest setNumUpdates(int count) {
        numUpdates = count;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
