// Stand-in for Google Analytics' Tracker (f): adds its tracking id, screen name and session start
// to each hit.
package com.google.android.gms.b;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class f {
    private final c_2 analytics;
    private final String trackingId;
    private long sessionTimeout = 1800;
    private long lastHit = -1;
    private String screenName;

    f(c_2 analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    // setSessionTimeout, in seconds
    public void a(long seconds) {
        sessionTimeout = seconds;
    }

    // setScreenName
    public void a(String screenName) {
        this.screenName = screenName;
    }

    // send
    public void a(Map<String, String> hit) {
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
        analytics.send(sent);
    }
}
