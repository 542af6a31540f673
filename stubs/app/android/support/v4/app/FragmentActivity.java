// Stands in for the support library's FragmentActivity (android.support.v4.app.FragmentActivity), the base of
// AppCompatActivity: owns the fragment manager and hands the activity's lifecycle, saved state and back press
// to the fragments.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private static final String FRAGMENTS = "android:support:fragments";
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() { return fragments; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) fragments.restore(savedInstanceState.getParcelableArrayList(FRAGMENTS));
        fragments.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(3);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatch(4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(FRAGMENTS, fragments.save());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (Fragment f : fragments.added) f.onLowMemory();
    }

    @Override
    public void onBackPressed() {
        if (fragments.getBackStackEntryCount() > 0) fragments.popBackStack();
        else supportFinishAfterTransition();
    }

    /** The default back of the activity: the framework's, which finishes it after its exit transition. */
    public void supportFinishAfterTransition() { super.onBackPressed(); }
}
