/*
 * Fills its whole area with a radial gradient that runs from a start colour at the centre to an
 * end colour at the edge. The colours default to light grey and black, or come from the layout's
 * colour attributes. onSizeChanged rebuilds the shader, and each colour setter clears it. onDraw
 * rebuilds it from the current size whenever it is null, so colour changes take effect on the next
 * draw.
 */
package com.landaren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.AppResourceHelper;

public class GradientView extends View {


    private static final String TAG = GradientView.class.getName();
    /**
     * Null before the first sizing and after any colour change; onDraw treats null as a sign to
     * rebuild.
     */
    private RadialGradient shader;
    private int startColor;
    private int endColor;
    private final Paint paint;

    public GradientView(Context context) {
        this(context, null, 0);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startColor = Color.LTGRAY;
        endColor = Color.BLACK;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    AppResourceHelper.Styleables.GradientView);
            startColor = array.getColor(R.styleable.GradientView_gv_startColor, Color.LTGRAY);
            endColor = array.getColor(R.styleable.GradientView_gv_endColor, Color.BLACK);
            array.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);

    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // The setters do not invalidate the view, so new colours appear only when it is next
        // drawn.
        shader = null;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        shader = null;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        shader = null;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Only a positive width triggers a rebuild; otherwise the current shader is kept.
        if (width > 0) {
            updateShader(width, height);
        }
    }

    public void updateShader(int width, int height) {
        // Radius is half the larger side, e.g. 200x100 gives radius 100 centred at (100,50), so the
        // edge colour reaches the ends of the longer side.
        int radius = Math.max(width, height) / 2;
        int centerX = width / 2;
        int centerY = height / 2;
        // CLAMP extends the end colour beyond the radius, which fills the corners and any area
        // past the edge.
        shader = new RadialGradient(centerX, centerY, radius, new int[]{startColor, endColor}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shader == null) {
            updateShader(getWidth(), getHeight());
        }
        paint.setShader(shader);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }


}
