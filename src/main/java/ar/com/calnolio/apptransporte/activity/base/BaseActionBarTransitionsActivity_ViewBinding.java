/*
 * Assigns and clears the toolbar and title fields of BaseActionBarTransitionsActivity. Both
 * lookups are optional, so layouts lacking these ids leave the fields null. unbind nulls them and
 * rejects a second call.
 */
package ar.com.calnolio.apptransporte.activity.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActionBarTransitionsActivity_ViewBinding implements Unbinder {
    private BaseActionBarTransitionsActivity target;

    public BaseActionBarTransitionsActivity_ViewBinding(BaseActionBarTransitionsActivity target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null for an absent id and casts the view found to the
        // requested type.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActionBarTransitionsActivity target = this.target;
        // The target reference is the guard: after the first unbind it is null, so a repeat call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
    }
}
