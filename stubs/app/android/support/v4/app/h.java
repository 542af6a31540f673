// Stands in for the support library's Fragment (android.support.v4.app.Fragment, ProGuard name h).
// The manager (m) calls the full lifecycle names; their defaults call the short names.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class h {
    FragmentActivity activity;
    Bundle args, saved;
    String tag;
    int id, state;
    boolean added;
    View view;

    public void onCreate(Bundle savedInstanceState) { a(savedInstanceState); }
    public void a(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return a(inflater, container, savedInstanceState); }
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void a(View view, Bundle savedInstanceState) {}
    public void onResume() { u(); }
    public void u() {}
    public void onPause() { v(); }
    public void v() {}
    public void onStop() {}
    public void onDestroyView() { f(); }
    public void f() {}
    public void w() {}
    public void onSaveInstanceState(Bundle outState) { e(outState); }
    public void e(Bundle outState) {}
    public void onLowMemory() {}
    public Animation a(int transit, boolean enter, int nextAnim) { return null; }

    public void g(Bundle args) { this.args = args; }
    public Bundle h() { return args; }
    public FragmentActivity k() { return activity; }
    public Context j() { return activity; }
    public Resources l() { return activity.getResources(); }
    public boolean p() { return activity != null && added; }
    public boolean r() { return p() && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE; }
    public String a(int resId) { return l().getString(resId); }
    public String a(int resId, Object... formatArgs) { return l().getString(resId, formatArgs); }
    public void startActivity(Intent intent) { activity.startActivity(intent); }
}
