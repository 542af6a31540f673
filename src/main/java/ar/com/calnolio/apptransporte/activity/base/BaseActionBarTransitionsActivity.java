/*
 * Activity base that has the same optional toolbar and title binding as the plain action-bar base,
 * but it extends BaseDrawerActivity, so it also gets slide transitions and back-stack handling.
 * Each setContentView overload calls super, binds the views and then sets up the toolbar. It also
 * adds an icon slot to the left of the custom title.
 */
package ar.com.calnolio.apptransporte.activity.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.tucumantransporte.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public abstract class BaseActionBarTransitionsActivity extends BaseDrawerActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @Override
    public void setContentView(int layoutResID) {
        // The super call goes through BaseDrawerActivity to the platform, and binding must come
        // after it so the toolbar and title views exist.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Same setup as the plain base: the action bar's own title is hidden in favour of
            // toolbar_title, and the up arrow is shown, which goes on to onSupportNavigateUp in
            // BaseDrawerActivity.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (toolbar_title != null) {
            toolbar_title.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * icon is a drawable resource id, placed at the start of the title text with its intrinsic
     * size; nothing happens when the layout has no title view.
     */
    public void setTitleIcon(int icon) {
        if (toolbar_title != null) {
            toolbar_title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, icon), null, null, null);
        }
    }
}
