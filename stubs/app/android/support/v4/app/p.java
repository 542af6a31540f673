// Stands in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction, ProGuard
// name p) and its back stack entry: the ops run at once on commit.
package android.support.v4.app;

import java.util.ArrayList;

public class p implements m.a {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3;
    private final m manager;
    ArrayList<Integer> cmds = new ArrayList<>();
    ArrayList<h> fragments = new ArrayList<>();
    String name;
    boolean toBackStack;

    p(m manager) { this.manager = manager; }

    private p op(int cmd, h f, int containerId, String tag) {
        f.id = containerId;
        f.tag = tag;
        cmds.add(cmd);
        fragments.add(f);
        return this;
    }

    public p a(int containerId, h f, String tag) { return op(ADD, f, containerId, tag); }
    public p b(int containerId, h f, String tag) { return op(REPLACE, f, containerId, tag); }
    public p a(h f) { return op(REMOVE, f, f.id, f.tag); }

    public p a(String name) {
        this.name = name;
        toBackStack = true;
        return this;
    }

    public int b() { return manager.commit(this, false); }
    /** commitAllowingStateLoss */
    public int c() { return manager.commit(this, true); }

    @Override
    public String f() { return name; }
}
