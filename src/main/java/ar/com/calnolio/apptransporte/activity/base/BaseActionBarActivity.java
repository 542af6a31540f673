/*
 * Base activity that, when content is set, binds an optional toolbar and an optional title view,
 * and makes that toolbar the action bar. All three setContentView overloads do the same three
 * steps in order: super call, view binding, toolbar setup. Layouts with no toolbar still work,
 * because every step checks for null. Titles go to the custom title view when one exists.
 */
package ar.com.calnolio.apptransporte.activity.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.tucumantransporte.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public abstract class BaseActionBarActivity extends AppCompatActivity {
    /**
     * Filled by the binding step after the content view is set; stays null when the layout has no
     * view with this id.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Optional like toolbar; when null, setTitle falls back to the window title.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow the super call, since the views only exist once the content is in
        // place; calling it earlier would leave both fields null.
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
            // The built-in title is hidden so that only toolbar_title shows text, while the up
            // arrow is turned on; getSupportActionBar is not null here because setSupportActionBar
            // ran just above.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles set before setContentView reach the else branch, because toolbar_title is still
        // null then.
        if (toolbar_title != null) {
            toolbar_title.setText(title);
        } else {
            super.setTitle(title);
        }
    }
}
