// Stands in for the support library's FragmentManager (android.support.v4.app.FragmentManager):
// moves fragments through their lifecycle with the activity, runs transactions, keeps the back stack, and
// saves and restores the added fragments.
package android.support.v4.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentManager {
    public interface BackStackEntry { String getName(); }

    // fragment states: 0 none, 1 created, 2 view created, 3 started, 4 resumed
    private final FragmentActivity host;
    final ArrayList<Fragment> active = new ArrayList<>();
    final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    private int state;
    // set when the activity saves its state and cleared when it starts again: a commit in between
    // would be lost, so it throws as the library's does
    private boolean stateSaved;

    FragmentManager(FragmentActivity host) { this.host = host; }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }
    public Fragment findFragmentById(int id) { return find(id, null); }
    public Fragment findFragmentByTag(String tag) { return find(0, tag); }

    /**
     * Undoes the top entry at once, unlike the library's popBackStack, which is asynchronous.
     */
    public void popBackStack() {
        if (backStack.isEmpty()) return;
        FragmentTransaction t = backStack.remove(backStack.size() - 1);
        for (int i = t.cmds.size() - 1; i >= 0; i--) {
            if (t.cmds.get(i) == FragmentTransaction.ADD) remove(t.fragments.get(i), false);
            else add(t.fragments.get(i));
        }
    }

    public int getBackStackEntryCount() { return backStack.size(); }
    public BackStackEntry getBackStackEntryAt(int index) { return backStack.get(index); }

    private Fragment find(int id, String tag) {
        for (List<Fragment> list : Arrays.asList(added, active))
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment f = list.get(i);
                if (tag != null ? tag.equals(f.tag) : f.id == id) return f;
            }
        return null;
    }

    int commit(FragmentTransaction t, boolean allowStateLoss) {
        if (stateSaved && !allowStateLoss) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        // replace becomes removes and an add, recorded so that a pop can undo them
        ArrayList<Integer> cmds = new ArrayList<>();
        ArrayList<Fragment> done = new ArrayList<>();
        for (int i = 0; i < t.cmds.size(); i++) {
            int cmd = t.cmds.get(i);
            Fragment f = t.fragments.get(i);
            if (cmd == FragmentTransaction.REPLACE)
                for (Fragment old : new ArrayList<>(added))
                    if (old.id == f.id && old != f) {
                        remove(old, t.toBackStack);
                        cmds.add(FragmentTransaction.REMOVE);
                        done.add(old);
                    }
            if (cmd == FragmentTransaction.REMOVE) remove(f, t.toBackStack);
            else add(f);
            cmds.add(cmd == FragmentTransaction.REMOVE ? FragmentTransaction.REMOVE : FragmentTransaction.ADD);
            done.add(f);
        }
        t.cmds = cmds;
        t.fragments = done;
        if (!t.toBackStack) return -1;
        backStack.add(t);
        return backStack.size() - 1;
    }

    private void add(Fragment f) {
        if (!active.contains(f)) active.add(f);
        added.add(f);
        f.added = true;
        move(f, state, true);
    }

    /** keep: the fragment stays created (without view) for the back stack. */
    private void remove(Fragment f, boolean keep) {
        added.remove(f);
        f.added = false;
        if (!keep) active.remove(f);
        move(f, keep ? Math.min(state, 1) : 0, true);
    }

    void dispatch(int newState) {
        if (newState > state) stateSaved = false;
        state = newState;
        for (Fragment f : new ArrayList<>(active)) move(f, f.added ? newState : Math.min(newState, 1), false);
    }

    private void move(Fragment f, int target, boolean animate) {
        // No onAttach is called before onCreate here; the library calls it.
        if (f.state < 1 && target >= 1) {
            f.activity = host;
            f.state = 1;
            f.onCreate(f.saved);
        }
        if (f.state < 2 && target >= 2) {
            // With no view of that id this stub fails with NullPointerException once a view is
            // returned, where the library throws IllegalArgumentException.
            ViewGroup container = host.findViewById(f.id);
            f.view = f.onCreateView(host.getLayoutInflater(), container, f.saved);
            f.state = 2;
            if (f.view != null) {
                container.addView(f.view);
                f.onViewCreated(f.view, f.saved);
                Animation enter = f.onCreateAnimation(0, true, 0);
                if (enter != null) f.view.startAnimation(enter);
            }
            f.saved = null;
        }
        // Only the state changes here, while the library calls onActivityCreated and onStart on
        // the way up.
        if (f.state < 3 && target >= 3) f.state = 3;
        if (f.state < 4 && target >= 4) {
            f.state = 4;
            f.onResume();
        }
        if (f.state > 3 && target < 4) {
            f.state = 3;
            f.onPause();
        }
        if (f.state > 2 && target < 3) {
            f.state = 2;
            f.onStop();
        }
        if (f.state > 1 && target < 2) {
            f.state = 1;
            f.onDestroyView();
            if (f.view != null) {
                Animation exit = animate ? f.onCreateAnimation(0, false, 0) : null;
                // a view with a running animation stays drawn by its parent until the animation ends
                if (exit != null) f.view.startAnimation(exit);
                ((ViewGroup) f.view.getParent()).removeView(f.view);
                f.view = null;
            }
        }
        // onDetach is not called here, unlike the library.
        if (f.state > 0 && target < 1) {
            f.state = 0;
            f.onDestroy();
            f.activity = null;
        }
    }

    /**
     * Saves neither the back stack nor the views' state, both of which the library keeps.
     */
    ArrayList<Bundle> save() {
        stateSaved = true;
        ArrayList<Bundle> states = new ArrayList<>();
        for (Fragment f : added) {
            Bundle state = new Bundle(), own = new Bundle();
            f.onSaveInstanceState(own);
            state.putString("class", f.getClass().getName());
            state.putBundle("arguments", f.args);
            state.putString("tag", f.tag);
            state.putInt("id", f.id);
            state.putBundle("state", own);
            states.add(state);
        }
        return states;
    }

    void restore(ArrayList<Bundle> states) {
        for (Bundle state : states) {
            Fragment f;
            try {
                f = (Fragment) Class.forName(state.getString("class"), true, host.getClassLoader()).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            f.args = state.getBundle("arguments");
            f.tag = state.getString("tag");
            f.id = state.getInt("id");
            f.saved = state.getBundle("state");
            active.add(f);
            added.add(f);
            f.added = true;
        }
    }
}
