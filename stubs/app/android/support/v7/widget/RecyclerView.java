// Stands in for the support library's RecyclerView (android.support.v7.widget.RecyclerView): built on the framework
// ListView, which shows the adapter's items through their view holders, scrolls, and reports scrolling and
// layout to the scroll listeners.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecyclerView extends ListView {
    Adapter adapter;
    private final ArrayList<OnScrollListener> listeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst, lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                View top = getChildAt(0);
                int y = top == null ? 0 : top.getTop();
                // dy assumes every row is as tall as the current top row, where the library
                // reports the exact pixels scrolled: going from first 2 at top 0 to first 3 at top
                // -10 with 100-pixel rows gives 100 + 0 - (-10) = 110.
                int dy = (first - lastFirst) * (top == null ? 0 : top.getHeight()) + lastTop - y;
                lastFirst = first;
                lastTop = y;
                // dx is always 0 in this stub.
                for (OnScrollListener listener : listeners) listener.onScrolled(RecyclerView.this, 0, dy);
            }
        });
    }

    public void setLayoutManager(LinearLayoutManager layout) { layout.recycler = this; }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter.list);
    }

    public void addOnScrollListener(OnScrollListener listener) { listeners.add(listener); }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1, viewType;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public int getAdapterPosition() { return position; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final Map<View, VH> holders = new HashMap<>();
        final BaseAdapter list = new BaseAdapter() {
            @Override
            public int getCount() { return getItemCount(); }

            @Override
            public Object getItem(int position) { return null; }

            @Override
            public long getItemId(int position) { return position; }

            // rows are not list items: no selection or item clicks, so the list keeps its place on changes
            @Override
            public boolean areAllItemsEnabled() { return false; }

            @Override
            public boolean isEnabled(int position) { return false; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = Adapter.this.getItemViewType(position);
                VH holder = holders.get(convertView);
                if (holder == null || holder.viewType != type) {
                    holder = onCreateViewHolder(parent, type);
                    holder.viewType = type;
                    holders.put(holder.itemView, holder);
                }
                holder.position = position;
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Rebinds every row, unlike the library, which updates only the inserted range.
         */
        public void notifyItemRangeInserted(int positionStart, int itemCount) { list.notifyDataSetChanged(); }
    }
}
