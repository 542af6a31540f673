/*
 * Keeps a fixed list of desktop and mobile browser user-agent strings and returns one chosen at
 * random.
 */
package com.landaren.util;

import java.util.Random;

/**
 * Browser user agents, one of which a device keeps for the balance site.
 */
public final class UserAgents {
    private static final String[] AGENTS = {
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:121.0) Gecko/20100101 Firefox/121.0",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Safari/605.1.15",
            "Mozilla/5.0 (Linux; Android 13; SM-A536B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
    };

    public static String random() {
        // A new Random is made on each call. nextInt(AGENTS.length) gives an index from 0 to 3 for
        // the four entries, so any of them can be returned.
        return AGENTS[new Random().nextInt(AGENTS.length)];
    }
}
