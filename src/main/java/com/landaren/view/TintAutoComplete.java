/*
 * An AutoCompleteTextView that defaults to the platform edit text style and reads its background
 * through the support library's TintTypedArray before setting it.
 */
package com.landaren.view;

import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class TintAutoComplete extends AutoCompleteTextView {

    private static final int[] BACKGROUND_ATTRS = { android.R.attr.background };

    public TintAutoComplete(Context context) {
        this(context, null);
    }

    public TintAutoComplete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TintAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, attrs,
                BACKGROUND_ATTRS, defStyleAttr, 0);
        // Index 0 refers to android:background, the only entry in BACKGROUND_ATTRS.
        setBackgroundDrawable(array.getDrawable(0));
        array.recycle();
    }
}
