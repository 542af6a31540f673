// Stand-in for Google Analytics' GoogleAnalytics: sends nothing out, keeps every hit its
// trackers are sent, for a test to read.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean logHits;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    // whether hits are written to the log
    public void setLogHits(boolean log) {
        logHits = log;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    synchronized void send(Map<String, String> hit) {
        hits.add(hit);
        if (logHits) {
            Log.d("GoogleAnalytics", "hit " + hit);
        }
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
