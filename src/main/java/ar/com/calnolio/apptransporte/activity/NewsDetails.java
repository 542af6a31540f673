/*
 * Opens a single news item on its own screen. The activity passes its intent extras unchanged to
 * NewsDetailFragment, which reads a News parcelable from them and fills an image, title, subtitle,
 * date and HTML body. The caller must therefore put the News under the key
 * News.class.getSimpleName(). Views are attached with ButterKnife in onCreateView and released in
 * onDestroyView, and images inside the body are fetched through HtmlImageGetter with Picasso.
 */
package ar.com.calnolio.apptransporte.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import ar.com.calnolio.apptransporte.model.News;
import ar.com.calnolio.apptransporte.ui.HtmlImageGetter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NewsDetails extends BaseActionBarTransitionsActivity {

    private static final String TAG = NewsDetails.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Only on a fresh start; after recreation the restored fragment keeps its arguments.
        if (savedInstanceState == null) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, NewsDetailFragment.TAG).commit();
        }

        this.setTitle(getTitle());
        setTitleIcon(R.drawable.ic_news);

    }

    /**
     * A fragment representing a single News detail screen.
     */
    public static class NewsDetailFragment extends Fragment implements  View.OnClickListener {
        private static final String TAG = NewsDetailFragment.class.getName();

        /**
         * Shared by all instances: day/month/year followed by 24-hour time.
         */
        private static DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");

        private News news;

        private Unbinder unbinder;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.sub_title) TextView sub_title;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.text) TextView text;

        private HtmlImageGetter htmlGetter;

        /**
         * Mandatory empty constructor for the fragment manager to instantiate the
         * fragment (e.g. upon screen orientation changes).
         */
        public NewsDetailFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // onCreateView reads fields of news right away, so the News must be present under this
            // key.
            news = getArguments().getParcelable(News.class.getSimpleName());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_news, container, false);
            unbinder = ButterKnife.bind(this, view);

            // Built after binding, because it takes the text view, which is null before
            // ButterKnife.bind.
            htmlGetter = new HtmlImageGetter(text, getResources(), Picasso.with(getContext()));

            // Only the small version of the image is loaded, with the placeholder shown until it
            // arrives; with no image the view is removed from the layout.
            if(news.image != null){
                Picasso.with(image.getContext())
                        .load(news.image.small.url)
                        .placeholder(R.drawable.news_image_placeholder)
                        .into(image);
            } else{
                image.setVisibility(View.GONE);
            }


            title.setText(news.title);

            // A null or empty subtitle or body hides its view instead of leaving a blank gap.
            if(!TextUtils.isEmpty(news.shortText)) {
                sub_title.setText(news.shortText);
            } else{
                sub_title.setVisibility(View.GONE);
            }

            // The stored date is in seconds while Joda prints milliseconds, so 90 becomes 90000
            // ms, a minute and a half past the epoch.
            date.setText(dateFormat.print(news.date * 1000L));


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
         * From Android N the flagged Html.fromHtml is used with legacy mode, which keeps rendering
         * like the older overload used before N. No tag handler is passed, so unknown tags are
         * dropped.
         */
        public static Spanned toSpanned(String html, HtmlImageGetter htmlGetter) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, htmlGetter, null);
            } else {
                return Html.fromHtml(html, htmlGetter, null);
            }
        }


        @Override
        public void onClick(View v) {

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unbinding nulls the view fields so the fragment does not hold views after they are
            // destroyed; the null check covers a view that was never created.
            if(unbinder != null)
            {
                unbinder.unbind();
            }
        }

    }
}
