/*
 * Shows paged news from the API and, when an item is tapped, the full item, both in the same
 * activity container. NewsListFragment asks for pages through requestNewsList and for details
 * through requestNewsDetail, and receives both answers in onEvent. List pages are appended to its
 * NewsAdapter, while a detail goes to the activity's showDetail, which swaps the list for a
 * NewsDetailFragment. A page is requested when the view is built and again when scrolling nears
 * the end; loading and previousTotal keep a second request from going out before the first one's
 * rows arrive, and hasMore turns false on the last page and stops further requests.
 */
package ar.com.calnolio.apptransporte.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;
import ar.com.calnolio.apptransporte.adapter.NewsAdapter;
import ar.com.calnolio.apptransporte.adapter.recycler.MultiTypeRecyclerAdapter;
import ar.com.calnolio.apptransporte.api.ApiClient;
import ar.com.calnolio.apptransporte.fragment.TransportDataFragment;
import ar.com.calnolio.apptransporte.model.News;
import ar.com.calnolio.apptransporte.model.NewsListResponse;
import ar.com.calnolio.apptransporte.ui.HtmlImageGetter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NewsList extends BaseActionBarTransitionsActivity {

    private static final String TAG = NewsList.class.getName();

    /**
     * The fragment showDetail removes from the container; set on a fresh start or found again by
     * tag after recreation.
     */
    Fragment currentFragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, NewsList.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        if (savedInstanceState == null) {
            currentFragment = NewsListFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, currentFragment, NewsListFragment.TAG)
                    .commit();
        } else{
            // After recreation the fragment manager has restored whichever fragment was shown, so
            // the list's tag is tried first and the detail's tag second.
            currentFragment =  getSupportFragmentManager().findFragmentByTag(NewsListFragment.TAG);

            if(currentFragment == null){
                currentFragment =  getSupportFragmentManager().findFragmentByTag(NewsDetailFragment.TAG);
            }
        }

        this.setTitle(getTitle());
        setTitleIcon(R.drawable.ic_news);
    }


    /**
     * Removes currentFragment and adds the detail in one transaction, so the container never holds
     * both; no back stack entry is added.
     */
    private void showDetail(News news) {
        // Important: its important to use the support library fragment manager
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.remove(currentFragment);
        tx.add(R.id.container, NewsDetailFragment.newInstance(news), NewsDetailFragment.TAG);
        // The detail may arrive after the screen saved its state; it is shown when the user comes back.
        tx.commitAllowingStateLoss();
    }


    /**
     * A fragment representing a single News detail screen. This fragment is
     * contained in a {@link NewsList}
     */
    public static class NewsDetailFragment extends Fragment {
        private static final String TAG = NewsDetailFragment.class.getSimpleName();

        private static DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");

        private  News news;

        private Unbinder unbinder;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.sub_title) TextView sub_title;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.text) TextView text;

        private HtmlImageGetter htmlGetter;

        /**
         * The argument key must match what onCreate reads back.
         */
        public static NewsDetailFragment newInstance(News news) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            Bundle bundle = new Bundle();
            // This key is also the one the NewsDetails fragment reads from its extras, so both
            // detail fragments accept the same bundle.
            bundle.putParcelable(News.class.getSimpleName(), news);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Mandatory empty constructor for the fragment manager to instantiate the
         * fragment (e.g. upon screen orientation changes).
         */
        public NewsDetailFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // news must be present; onCreateView dereferences it for every view it fills.
            news = getArguments().getParcelable(News.class.getSimpleName());

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_news, container, false);
            unbinder = ButterKnife.bind(this, view);

            htmlGetter = new HtmlImageGetter(text, getResources(), Picasso.with(getContext()));

            // With an image only the small size is loaded behind a placeholder; without one the
            // view is removed from the layout.
            if(news.image != null){
                Picasso.with(image.getContext())
                        .load(news.image.small.url)
                        .placeholder(R.drawable.news_image_placeholder)
                        .into(image);
            } else{
                image.setVisibility(View.GONE);
            }


            title.setText(news.title);

            if(!TextUtils.isEmpty(news.shortText)) {
                sub_title.setText(news.shortText);
            } else{
                sub_title.setVisibility(View.GONE);
            }

            // Seconds are turned into milliseconds for Joda: 90 prints as 90000 ms, a minute and a
            // half past the epoch.
            date.setText(dateFormat.print(news.date * 1000L));


            // An empty body hides the text view; otherwise the HTML is rendered, with its images
            // fetched by htmlGetter.
            if(!TextUtils.isEmpty(news.text)) {
                text.setText(toSpanned(news.text, htmlGetter));
            } else{
                text.setVisibility(View.GONE);
            }

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();

        }


        /**
         * Uses the flagged Html.fromHtml from Android N and the older overload before it; legacy
         * mode keeps both renderings alike.
         */
        public static Spanned toSpanned(String html, HtmlImageGetter htmlGetter) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, htmlGetter, null);
            } else {
                return Html.fromHtml(html, htmlGetter, null);
            }
        }


        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if(unbinder != null)
            {
                unbinder.unbind();
            }
        }

    }

    public static class NewsListFragment extends TransportDataFragment implements  View.OnClickListener, MultiTypeRecyclerAdapter.OnItemClickListener, RippleView.OnRippleCompleteListener {
        private static final String TAG = NewsListFragment.class.getSimpleName();

        private Unbinder unbinder;

        @BindView(R.id.recycler_view) RecyclerView recycler_view;

        private NewsAdapter adapter;

        /**
         * Item count when the last requested page arrived; a larger count during a scroll means
         * that request has finished.
         */
        private int previousTotal = 0;
        /**
         * Starts true because onCreateView sends the first request itself.
         */
        private boolean loading = true;
        /**
         * Number of rows left below the visible ones at which the next page is requested.
         */
        private int visibleThreshold = 5;
        private int firstVisibleItem, visibleItemCount, totalItemCount;

        /**
         * Last page reported by the server; requests ask for currentPage + 1, so the first asks
         * for page 1.
         */
        private int currentPage = 0;
        /**
         * Cleared once a response has currentPage >= pageCount; after that scrolling requests
         * nothing.
         */
        private boolean hasMore = true;

        public static NewsListFragment newInstance() {
            return new NewsListFragment();
        }

        /**
         * Mandatory empty constructor for the fragment manager to instantiate the
         * fragment (e.g. upon screen orientation changes).
         */
        public NewsListFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Created in onCreate rather than onCreateView, so loaded rows stay in the adapter
            // when the view is rebuilt while the fragment lives.
            adapter = new NewsAdapter();
            adapter.setListener(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.news_fragment, container, false);
            unbinder = ButterKnife.bind(this, view);

                final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                this.recycler_view.setLayoutManager(layoutManager);
                recycler_view.setAdapter(adapter);

            // Loads the next page once the list is scrolled close to its end
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Once the last page has arrived no counts are read and no request is made.
                    if(hasMore) {
                        visibleItemCount = recycler_view.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        // A pending request counts as finished once the item count has grown past
                        // the count recorded for the previous page.
                        if (loading) {
                            if (totalItemCount > previousTotal) {
                                loading = false;
                                previousTotal = totalItemCount;

                            }
                        }
                        // Example: with 20 rows, 6 on screen and the first visible at 9, 20 - 6 =
                        // 14 <= 9 + 5 = 14, so the next page is requested; with the first visible
                        // at 8 it is not.
                        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                            loadNextPage();
                        }
                    }
                }
            });

            // The first page is requested here because the scroll check cannot start a request
            // while loading is true, and it is true from the start.
            loadNextPage();

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();

        }

        @Override
        public void onItemClick(View v, int position, int id) {

            // Only taps on the button_accept view inside an item open a detail; the request uses
            // the news id at that adapter position.
            switch (v.getId()){
                case R.id.button_accept:
                    showPleaseWait();
                    requestNewsDetail(adapter.getItem(position).id);
                    break;
            }
        }

        public void loadNextPage() {
            showPleaseWait();
            // Set before the request so scroll events during the wait send no second request.
            loading = true;
            requestNewsList(currentPage + 1);
        }

        @OnClick({  })
        @Override
        public void onClick(View v) {
            switch(v.getId()){

            }
        }


        @Override
        public void onComplete(RippleView rippleView) {
            onClick(rippleView);
        }

        @Override
        public void onEvent(ApiClient.ApiResponse response) {
            // Responses can arrive after the fragment is detached; they are then ignored entirely,
            // progress included.
            if (isAdded()) {
                super.onEvent(response);
                hideProgress();
                if (response.success) {
                    switch (response.endpoint) {
                        case MUN_NEWS_LIST:
                            // Pages are appended only while the list is visible; a page that
                            // arrives while it is hidden is dropped.
                            if (isAdded() && isVisible()) {
                                NewsListResponse data = (NewsListResponse) response.getData();
                                if(data != null){
                                    // Example: currentPage 3 with pageCount 3 sets hasMore false,
                                    // so scrolling stops requesting.
                                    if(data.currentPage >= data.pageCount){
                                        hasMore = false;
                                    }

                                    currentPage = data.currentPage;
                                    // The count is taken before appending so the notification
                                    // covers only new rows: with 10 rows and 10 new ones it
                                    // reports positions 10 to 19.
                                    int previousCount = adapter.getItemCount();

                                    for(News news: data.news){
                                        adapter.addItem(news);
                                    }
                                    adapter.notifyItemRangeInserted(previousCount, data.news.size());
                                }
                            }
                            break;
                        case MUN_NEWS_VIEW:
                            ((NewsList) getActivity()).showDetail((News)response.getData());
                            break;

                    }
                }
            }
        }


        @Override
        public void onDestroyView() {
            // Only the bound recycler_view is released here; the adapter and paging fields stay on
            // the fragment.
            super.onDestroyView();
            if(unbinder != null)
            {
                unbinder.unbind();
            }
        }

    }

}
