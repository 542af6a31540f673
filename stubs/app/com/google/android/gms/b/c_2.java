// Stand-in for Google Analytics' GoogleAnalytics (c_2): sends nothing out, keeps every hit its
// trackers are sent, for a test to read.
package com.google.android.gms.b;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class c_2 {
    private static c_2 instance;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean logHits;

    private c_2() {
    }

    // getInstance
    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    // whether hits are written to the log
    public void a(boolean log) {
        logHits = log;
    }

    // newTracker
    public f a(String trackingId) {
        return new f(this, trackingId);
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
