/*
 * Activity base that pairs every forward navigation with a slide-in-from-right animation and every
 * finish with the reverse slide. Back presses first go through the fragment back stack, and up
 * navigation takes the same path. Subclasses can turn off the exit animation by overriding
 * shouldAnimateExit.
 */
package ar.com.calnolio.apptransporte.activity.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.ui.FragmentNavigation;

public abstract class BaseDrawerActivity extends AppCompatActivity {
    public void startActivityWithTransition(Intent intent) {
        // overridePendingTransition has to run right after startActivity so that it applies to
        // that launch.
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public void startActivityForResultWithTransition(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish, which is when the platform picks up the
        // pending transition for the closing activity.
        super.finish();
        if (shouldAnimateExit())
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Hook that returns true here; overriding it to return false keeps the platform's default exit
     * animation.
     */
    public boolean shouldAnimateExit() {
        return true;
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();

        // Back-stack count examples: 0 applies no animation and finishes the activity; 1 applies
        // back animations and then finishes, so the last fragment is not popped on its own; 3
        // applies animations and pops once, leaving 2.
        if (count > 0) // No empty animation
            FragmentNavigation.applyBackAnimations(this, getSupportFragmentManager());

        // Otherwise default behavior
        if (count <= 1)
            supportFinishAfterTransition();
        else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow runs the same back-stack logic as the system back key; returning
        // true marks the event as handled.
        onBackPressed();
        return true;
    }
}
