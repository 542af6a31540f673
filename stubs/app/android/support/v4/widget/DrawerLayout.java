// Stands in for the support library's DrawerLayout (android.support.v4.widget.DrawerLayout): a FrameLayout whose
// children with layout_gravity start/left or end/right are drawers, closed (GONE) until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) child.setVisibility(GONE);
    }

    private int side(View child) { return side(((LayoutParams) child.getLayoutParams()).gravity); }

    private int side(int gravity) {
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g == Gravity.LEFT || g == Gravity.RIGHT ? g : 0;
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++)
            if (side(getChildAt(i)) == side(gravity)) return getChildAt(i);
        return null;
    }

    public void openDrawer(int gravity) {
        // With no drawer for that gravity this stub throws NullPointerException, where the library
        // throws IllegalArgumentException; opening is also instant, without the slide.
        View drawer = drawer(gravity);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    public void closeDrawer(int gravity) { closeDrawer(gravity, true); }
    public void closeDrawer(int gravity, boolean animate) { drawer(gravity).setVisibility(GONE); }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++)
            if (side(getChildAt(i)) != 0) getChildAt(i).setVisibility(GONE);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }
}
