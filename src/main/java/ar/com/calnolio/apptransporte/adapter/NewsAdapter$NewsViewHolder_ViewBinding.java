/*
 * Fills the four view fields of a news row holder from its item view, and clears them in unbind.
 * Every lookup is required, so binding fails with an exception when the row layout lacks any of
 * the ids.
 */
package ar.com.calnolio.apptransporte.adapter;

import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.NewsViewHolder target;

    public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view is not of the requested type,
        // naming the field in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.button_accept = Utils.findRequiredViewAsType(source, R.id.button_accept, "field 'button_accept'", RippleView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.NewsViewHolder target = this.target;
        // A second unbind finds target already null and throws, instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.sub_title = null;
        target.date = null;
        target.button_accept = null;
    }
}
