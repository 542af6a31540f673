/*
 * Attaches the five views of a NewsList.NewsDetailFragment by id when constructed, and clears them
 * again in unbind. Each lookup throws if the layout lacks that id or the view there has another
 * type. unbind may run only once: a second call finds target already null and throws
 * IllegalStateException, so onDestroyView must not call it twice for one binding.
 */
package ar.com.calnolio.apptransporte.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsList$NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsList.NewsDetailFragment target;

  public NewsList$NewsDetailFragment_ViewBinding(NewsList.NewsDetailFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsList.NewsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.sub_title = null;
    target.date = null;
    target.text = null;
  }
}
