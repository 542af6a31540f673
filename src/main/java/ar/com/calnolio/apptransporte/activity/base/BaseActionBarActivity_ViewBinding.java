/*
 * Fills and clears the two view fields of BaseActionBarActivity from a root view. The constructor
 * looks both views up by id as optional, and unbind later sets them back to null.
 */
package ar.com.calnolio.apptransporte.activity.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActionBarActivity_ViewBinding implements Unbinder {
    private BaseActionBarActivity target;

    public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target, View source) {
        this.target = target;

        // Optional lookup: a missing id leaves the field null instead of failing, which is what
        // the null checks in the activity rely on.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActionBarActivity target = this.target;
        // The binding's target is cleared first, so a second unbind call finds null here and
        // throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
    }
}
