// Stands in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction) and its
// back stack entry: the ops run at once on commit.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction implements FragmentManager.BackStackEntry {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3;
    private final FragmentManager manager;
    ArrayList<Integer> cmds = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    String name;
    boolean toBackStack;

    FragmentTransaction(FragmentManager manager) { this.manager = manager; }

    private FragmentTransaction op(int cmd, Fragment f, int containerId, String tag) {
        // Overwrites an existing id and tag, where the library throws IllegalStateException when a
        // fragment's tag or container id would change.
        f.id = containerId;
        f.tag = tag;
        cmds.add(cmd);
        fragments.add(f);
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment f, String tag) { return op(ADD, f, containerId, tag); }
    public FragmentTransaction replace(int containerId, Fragment f, String tag) { return op(REPLACE, f, containerId, tag); }
    public FragmentTransaction remove(Fragment f) { return op(REMOVE, f, f.id, f.tag); }

    public FragmentTransaction addToBackStack(String name) {
        this.name = name;
        toBackStack = true;
        return this;
    }

    public int commit() { return manager.commit(this, false); }
    public int commitAllowingStateLoss() { return manager.commit(this, true); }

    @Override
    public String getName() { return name; }
}
