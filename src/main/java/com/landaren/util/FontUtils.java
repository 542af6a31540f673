/*
 * Sets a TextView's typeface from a font asset path, which comes either from a custom layout
 * attribute or from the caller. applyCustomFont reads the attribute and passes the path to
 * applyFont. applyFont loads the typeface through TypefaceCache and, only when that returns one,
 * sets it and adds anti-aliasing and subpixel paint flags. applyEditTextFont repeats applyFont's
 * steps for an EditText.
 */
package com.landaren.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.AppResourceHelper;

public class FontUtils {

    /**
     * Does nothing when attrs is null, as for a view built in code; an empty or missing attribute
     * also leaves the font unchanged.
     */
    public static void applyCustomFont(TextView textView, Context context, AttributeSet attrs) {
        if (attrs != null) {
            String typefaceAssetPath;

            // The array must be recycled after reading.
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, AppResourceHelper.Styleables.CustomFontHelper);

            typefaceAssetPath = attributeArray.getString(R.styleable.CustomFontHelper_customFont);

            if (!TextUtils.isEmpty(typefaceAssetPath)) {
                applyFont(textView, typefaceAssetPath, Typeface.NORMAL, context);
            }

            attributeArray.recycle();
        }

    }

    public static void applyFont(TextView textView, String typefaceAssetPath, int style, Context context) {
        if (typefaceAssetPath != null) {
            Typeface tf = null;
            // Loading is skipped in the layout editor preview, so tf stays null there and the view
            // keeps its default font.
            if (!textView.isInEditMode()) {
                tf = TypefaceCache.loadTypeface(typefaceAssetPath, context);
            }
            if (tf != null) {
                textView.setTypeface(tf, style);
                // The flags are ORed into the existing ones, so other paint flags are kept.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

    public static void applyEditTextFont(EditText textView, String typefaceAssetPath, int style, Context context) {
        if (typefaceAssetPath != null) {
            Typeface tf = null;
            if (!textView.isInEditMode()) {
                tf = TypefaceCache.loadTypeface(typefaceAssetPath, context);
            }
            if (tf != null) {
                textView.setTypeface(tf, style);
                textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

}
