/*
 * Attaches the recycler_view field of a NewsList.NewsListFragment by id, throwing if the layout
 * has no RecyclerView under that id, and clears it in unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package ar.com.calnolio.apptransporte.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsList$NewsListFragment_ViewBinding implements Unbinder {
  private NewsList.NewsListFragment target;

  public NewsList$NewsListFragment_ViewBinding(NewsList.NewsListFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsList.NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
