/*
 * Recycler adapter for news items. The superclass builds a NewsViewHolder for each row from
 * row_news. The holder binds its views, then fills title, short text and a formatted date from
 * each item. The accept button reports its click only when the ripple animation has finished.
 */
package ar.com.calnolio.apptransporte.adapter;

import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.adapter.recycler.MultiTypeRecyclerAdapter;
import ar.com.calnolio.apptransporte.model.News;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Hands the holder class to the adapter; every row uses the same layout whatever the view type.
 */
public class NewsAdapter extends MultiTypeRecyclerAdapter<News> {
    /**
     * The holder class is passed to the superclass, which creates one holder per row from it.
     */
    public NewsAdapter() {
        super(NewsViewHolder.class);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.row_news;
    }

    public static class NewsViewHolder extends MultiTypeRecyclerAdapter.ItemViewHolder<News> implements RippleView.OnRippleCompleteListener {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.sub_title)
        TextView sub_title;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.button_accept)
        RippleView button_accept;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // Binding happens before the listener is set, because button_accept is null until
            // then.
            ButterKnife.bind(this, itemView);
            button_accept.setOnRippleCompleteListener(this);
        }

        @Override
        public void onComplete(RippleView view) {
            // Forwarding from onComplete, not from a plain click listener, delays the click until
            // the ripple has finished.
            onClick(view);
        }

        @Override
        public void bind(News item, int position) {
            title.setText(item.title);
            sub_title.setText(item.shortText);
            // item.date is in seconds and is multiplied into milliseconds; the L suffix makes the
            // product a long. Example: 86400 becomes 86,400,000 ms, which prints 02/01/1970 in
            // UTC.
            date.setText(dateFormatter.print(item.date * 1000L));
        }
    }

    /**
     * Joda formatters are immutable and thread-safe, so one static instance serves all holders; it
     * prints in the default time zone.
     */
    private static DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");
}
