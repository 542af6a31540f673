// Stands in for the support library's FragmentManager (android.support.v4.app.FragmentManager, ProGuard name m):
// moves fragments through their lifecycle with the activity, runs transactions, keeps the back stack, and
// saves and restores the added fragments.
package android.support.v4.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class m {
    /** Back stack entry: f() getName. */
    public interface a { String f(); }

    // fragment states: 0 none, 1 created, 2 view created, 3 started, 4 resumed
    private final FragmentActivity host;
    final ArrayList<h> active = new ArrayList<>();
    final ArrayList<h> added = new ArrayList<>();
    private final ArrayList<p> backStack = new ArrayList<>();
    private int state;
    // set when the activity saves its state and cleared when it starts again: a commit in between
    // would be lost, so it throws as the library's does
    private boolean stateSaved;

    m(FragmentActivity host) { this.host = host; }

    public p a() { return new p(this); }
    public h a(int id) { return find(id, null); }
    public h a(String tag) { return find(0, tag); }

    public void b() {
        if (backStack.isEmpty()) return;
        p t = backStack.remove(backStack.size() - 1);
        for (int i = t.cmds.size() - 1; i >= 0; i--) {
            if (t.cmds.get(i) == p.ADD) remove(t.fragments.get(i), false);
            else add(t.fragments.get(i));
        }
    }

    public int c() { return getBackStackEntryCount(); }
    public int getBackStackEntryCount() { return backStack.size(); }
    public a b(int index) { return backStack.get(index); }

    private h find(int id, String tag) {
        for (List<h> list : Arrays.asList(added, active))
            for (int i = list.size() - 1; i >= 0; i--) {
                h f = list.get(i);
                if (tag != null ? tag.equals(f.tag) : f.id == id) return f;
            }
        return null;
    }

    int commit(p t, boolean allowStateLoss) {
        if (stateSaved && !allowStateLoss) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        // replace becomes removes and an add, recorded so that a pop can undo them
        ArrayList<Integer> cmds = new ArrayList<>();
        ArrayList<h> done = new ArrayList<>();
        for (int i = 0; i < t.cmds.size(); i++) {
            int cmd = t.cmds.get(i);
            h f = t.fragments.get(i);
            if (cmd == p.REPLACE)
                for (h old : new ArrayList<>(added))
                    if (old.id == f.id && old != f) {
                        remove(old, t.toBackStack);
                        cmds.add(p.REMOVE);
                        done.add(old);
                    }
            if (cmd == p.REMOVE) remove(f, t.toBackStack);
            else add(f);
            cmds.add(cmd == p.REMOVE ? p.REMOVE : p.ADD);
            done.add(f);
        }
        t.cmds = cmds;
        t.fragments = done;
        if (!t.toBackStack) return -1;
        backStack.add(t);
        return backStack.size() - 1;
    }

    private void add(h f) {
        if (!active.contains(f)) active.add(f);
        added.add(f);
        f.added = true;
        move(f, state, true);
    }

    /** keep: the fragment stays created (without view) for the back stack. */
    private void remove(h f, boolean keep) {
        added.remove(f);
        f.added = false;
        if (!keep) active.remove(f);
        move(f, keep ? Math.min(state, 1) : 0, true);
    }

    void dispatch(int newState) {
        if (newState > state) stateSaved = false;
        state = newState;
        for (h f : new ArrayList<>(active)) move(f, f.added ? newState : Math.min(newState, 1), false);
    }

    private void move(h f, int target, boolean animate) {
        if (f.state < 1 && target >= 1) {
            f.activity = host;
            f.state = 1;
            f.onCreate(f.saved);
        }
        if (f.state < 2 && target >= 2) {
            ViewGroup container = host.findViewById(f.id);
            f.view = f.onCreateView(host.getLayoutInflater(), container, f.saved);
            f.state = 2;
            if (f.view != null) {
                container.addView(f.view);
                f.a(f.view, f.saved);
                Animation enter = f.a(0, true, 0);
                if (enter != null) f.view.startAnimation(enter);
            }
            f.saved = null;
        }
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
                Animation exit = animate ? f.a(0, false, 0) : null;
                // a view with a running animation stays drawn by its parent until the animation ends
                if (exit != null) f.view.startAnimation(exit);
                ((ViewGroup) f.view.getParent()).removeView(f.view);
                f.view = null;
            }
        }
        if (f.state > 0 && target < 1) {
            f.state = 0;
            f.w();
            f.activity = null;
        }
    }

    ArrayList<Bundle> save() {
        stateSaved = true;
        ArrayList<Bundle> states = new ArrayList<>();
        for (h f : added) {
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
            h f;
            try {
                f = (h) Class.forName(state.getString("class"), true, host.getClassLoader()).getConstructor().newInstance();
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
