// Stands in for the support library's AppCompatActivity (android.support.v7.app.AppCompatActivity): the support
// toolbar becomes the framework action bar, and home/up reaches onSupportNavigateUp.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    @Override
    public boolean onNavigateUp() { return onSupportNavigateUp(); }

    public boolean onSupportNavigateUp() { return super.onNavigateUp(); }
}
