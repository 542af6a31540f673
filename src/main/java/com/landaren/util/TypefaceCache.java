/*
 * Keeps loaded asset typefaces in a static map keyed by asset path, so each font file is read once
 * per process and shared afterwards.
 */
package com.landaren.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
    /**
     * Hashtable synchronizes each get and put, but two threads missing at once may both load the
     * font, and the second put wins.
     */
    private static Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface loadTypeface (String typefaceFilePath, Context context) {
        Typeface result = cache.get(typefaceFilePath);
        if (result == null) {
            try {
                // The application context is used so that the static cache never keeps an Activity
                // alive.
                result = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                        typefaceFilePath);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed load returns null and stores nothing, so the next call for that path
                // tries again.
                return null;
            }
            cache.put(typefaceFilePath, result);
        }
        return result;
    }
}
