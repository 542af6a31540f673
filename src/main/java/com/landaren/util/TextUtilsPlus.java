/*
 * Two string helpers: title-casing words, and extracting the first capture group of a regex's
 * first match.
 */
package com.landaren.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextUtilsPlus {
	
	private static final String TAG = TextUtilsPlus.class.getName();

    public static String toTitleCase(String inputString) {
        StringBuilder titleCase = new StringBuilder();
        boolean nextTitleCase = true;

        for (char c : inputString.toCharArray()) {
            // Capitalises the first non-space character after each space and leaves the others as
            // they are, so "san miguel" becomes "San Miguel"; a null input throws.
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }

            titleCase.append(c);
        }

        return titleCase.toString();
    }

    public static String findRegexGroup(String pattern, String content, int flags) {
        String group = null;
        Pattern p = Pattern.compile(pattern, flags);
        Matcher m = p.matcher(content);
        // Only the first match is used, and the pattern needs at least one group; null is returned
        // when nothing matches.
        if (m.find()) {
        	group = m.group(1);
        }
        else {
        	Log.w(TAG, "Zero matches on regex "+pattern);
        }
        return group;
    }
}
