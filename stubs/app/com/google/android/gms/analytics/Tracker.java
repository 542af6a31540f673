// Stand-in for Google Analytics' Tracker: adds its tracking id, screen name and session start
// to each hit.
package com.google.android.gms.analytics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;
    private long sessionTimeout = 1800;
    private long lastHit = -1;
    private String screenName;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    // in seconds
    public void setSessionTimeout(long seconds) {
        sessionTimeout = seconds;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&tid", trackingId);
        if (screenName != null) {
            sent.put("&cd", screenName);
        }
        long now = SystemClock.elapsedRealtime();
        if (lastHit < 0 || now - lastHit > sessionTimeout * 1000) {
            sent.put("&sc", "start");
        }
        lastHit = now;
        // Keeps the hit in the GoogleAnalytics list; the real Tracker queues it for dispatch to
        // Google Analytics servers.
        analytics.send(sent);
    }
}
