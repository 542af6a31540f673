/*
 * A Button whose constructors apply the font asset path from its custom font layout attribute
 * through FontUtils.applyCustomFont.
 */
package com.landaren.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.landaren.util.FontUtils;

public class ButtonPlus extends Button {

    public ButtonPlus(Context context) {
        this(context, null);
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonPlus(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        FontUtils.applyCustomFont(this, context, attrs);
    }

	/**
	 * This form calls a Button constructor that exists only from Lollipop on, so callers on older
	 * releases must not reach it.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ButtonPlus(Context context, AttributeSet attrs, int defaultStyle, int defaultStyleRes) {
        super(context, attrs, defaultStyle, defaultStyleRes);
        FontUtils.applyCustomFont(this, context, attrs);
    }

}
