/*
 * A TextViewPlus that paints a light grey right triangle behind its text and rebuilds the
 * triangle's path whenever its size changes.
 */
package com.landaren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

public class RowLineParentTextView extends TextViewPlus {

    Paint paint;
    Path path;

    public RowLineParentTextView(Context context) {
        this(context, null);
    }

    public RowLineParentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowLineParentTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xfff5f5f5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path runs bottom-left, bottom-right, top-right, so the filled half lies below the
        // diagonal; a 100x40 view gives the points (0,40), (100,40) and (100,0).
        path = new Path();
        path.moveTo(0, h);
        path.lineTo(w, h);
        path.lineTo(w, 0);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The triangle is drawn before super so the text sits on top of it.
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }


}
