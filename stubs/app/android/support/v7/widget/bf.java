// Stands in for the support library's TintTypedArray (android.support.v7.widget.TintTypedArray, ProGuard name bf):
// the framework's styled attributes.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class bf {
    private final TypedArray array;

    private bf(TypedArray array) { this.array = array; }

    /** obtainStyledAttributes */
    public static bf a(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new bf(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /** getDrawable */
    public Drawable a(int index) { return array.getDrawable(index); }
    /** recycle */
    public void a() { array.recycle(); }
}
