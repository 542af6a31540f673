// Stands in for the support library's LinearLayoutManager (android.support.v7.widget.LinearLayoutManager): vertical,
// as the ListView under RecyclerView lays its items out.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    RecyclerView recycler;

    public LinearLayoutManager(Context context) {}

    public int getItemCount() { return recycler.adapter == null ? 0 : recycler.adapter.getItemCount(); }
    public int findFirstVisibleItemPosition() { return recycler.getChildCount() == 0 ? -1 : recycler.getFirstVisiblePosition(); }
}
