/*
 * A TextView whose three-argument constructor, reached from the others, applies the font asset
 * path from its custom font attribute through FontUtils.applyCustomFont; without attributes the
 * default font stays.
 */
package com.landaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landaren.util.FontUtils;

public class TextViewPlus extends TextView {

    public TextViewPlus(Context context) {
        this(context, null);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        FontUtils.applyCustomFont(this, context, attrs);
    }

}
