// Stand-in for Google Analytics' HitBuilders (d_2): event (a_2) and screen view (c_2) hits as
// Measurement Protocol parameter maps.
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private d_2() {
    }

    public static final class a_2 {
        private final Map<String, String> hit = new HashMap<>();

        public a_2() {
            hit.put("&t", "event");
        }

        // setCategory
        public a_2 a(String category) {
            hit.put("&ec", category);
            return this;
        }

        // setAction
        public a_2 b(String action) {
            hit.put("&ea", action);
            return this;
        }

        // setLabel
        public a_2 c(String label) {
            hit.put("&el", label);
            return this;
        }

        // setValue
        public a_2 a(long value) {
            hit.put("&ev", Long.toString(value));
            return this;
        }

        // build
        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }

    public static final class c_2 {
        // build
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
