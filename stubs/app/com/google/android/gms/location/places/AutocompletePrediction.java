// Stand-in for Play services' AutocompletePrediction: one geocoder match; the query is styled
// where it occurs in the text.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {
    private final String query, primary, secondary, placeId;

    AutocompletePrediction(String query, String primary, String secondary, String placeId) {
        this.query = query;
        this.primary = primary;
        this.secondary = secondary;
        this.placeId = placeId;
    }

    private CharSequence styled(String text, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        // Styles only the first case-insensitive match of the whole query, while the real
        // prediction styles the ranges the Places service matched.
        int start = style == null ? -1 : text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (start >= 0 && !query.isEmpty()) {
            spannable.setSpan(CharacterStyle.wrap(style), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public CharSequence getPrimaryText(CharacterStyle style) {
        return styled(primary, style);
    }

    public CharSequence getSecondaryText(CharacterStyle style) {
        return styled(secondary, style);
    }

    public CharSequence getFullText(CharacterStyle style) {
        return styled(secondary.isEmpty() ? primary : primary + ", " + secondary, style);
    }

    public String getPlaceId() {
        return placeId;
    }
}
