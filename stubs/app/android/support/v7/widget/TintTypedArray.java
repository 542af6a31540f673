// Stands in for the support library's TintTypedArray (android.support.v7.widget.TintTypedArray):
// the framework's styled attributes.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class TintTypedArray {
    private final TypedArray array;

    private TintTypedArray(TypedArray array) { this.array = array; }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * A plain framework lookup; the library loads resource drawables through AppCompatResources
     * instead.
     */
    public Drawable getDrawable(int index) { return array.getDrawable(index); }
    public void recycle() { array.recycle(); }
}
