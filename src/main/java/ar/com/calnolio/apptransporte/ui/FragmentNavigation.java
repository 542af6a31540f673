/*
 * Helpers for fragment back-stack navigation. replaceFragment uses each fragment's simple class
 * name as both its back-stack entry name and its tag. applyBackAnimations relies on that match to
 * find the top two fragments by entry name and give them slide-back animations. It must run before
 * the stack is popped, so the animations are in place when the pop calls
 * BaseFragment.onCreateAnimation.
 */
package ar.com.calnolio.apptransporte.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ar.com.calnolio.apptransporte.fragment.BaseFragment;

import app.tucumantransporte.R;

public abstract class FragmentNavigation {
    private static final String TAG = FragmentNavigation.class.getSimpleName();

	public static int applyBackAnimations(Context ctx, FragmentManager fragmentManager) {
        Animation enterFromBackAnimation = AnimationUtils.loadAnimation(ctx, R.anim.enter_from_left);
        Animation exitToBackAnimation = AnimationUtils.loadAnimation(ctx, R.anim.exit_to_right);

        int stackSize = fragmentManager.getBackStackEntryCount();
        if (stackSize > 0) {
            // The top entry's fragment is the one leaving on a pop. Every fragment on the stack
            // must be a BaseFragment, or this cast fails.
            BaseFragment removedFragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(stackSize - 1).getName());
            if (removedFragment != null)
                removedFragment.setExitAnimation(exitToBackAnimation);
        } else {
            Log.w(TAG, "No entry found in BackStack. Did you forget to addToBackStack first/nth fragment?");
        }
        // The fragment below the top one enters again when the top one is popped
        if (stackSize > 1) {
            // With a stack size of 2, entry 1 receives the exit animation and entry 0 receives
            // this enter animation.
            BaseFragment addedFragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(stackSize - 2).getName());
            if (addedFragment != null)
                addedFragment.setEnterAnimation(enterFromBackAnimation);
        }
        // Returns the size before the pop, so callers can tell an empty stack (0) from one that
        // can still be popped.
        return stackSize;
    }

    public static void replaceFragment(int containerId, Fragment fr, FragmentManager fragmentManager) {
        // Adding to the back stack before committing lets the replaced fragment come back on Back.
        // Two fragments of the same class share one name and tag.
        fragmentManager.beginTransaction()
                       .addToBackStack(fr.getClass().getSimpleName())
                       .replace(containerId, fr, fr.getClass().getSimpleName()).commit();
    }

}
