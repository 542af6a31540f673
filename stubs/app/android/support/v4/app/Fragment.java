// Stands in for the support library's Fragment (android.support.v4.app.Fragment): the manager moves it
// through its lifecycle.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class Fragment {
    FragmentActivity activity;
    Bundle args, saved;
    String tag;
    int id, state;
    boolean added;
    View view;

    public void onCreate(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroyView() {}
    public void onDestroy() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onLowMemory() {}
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) { return null; }

    public void setArguments(Bundle args) { this.args = args; }
    public Bundle getArguments() { return args; }
    public FragmentActivity getActivity() { return activity; }
    public Context getContext() { return activity; }
    /**
     * Without an activity this stub throws NullPointerException, where the support library throws
     * IllegalStateException.
     */
    public Resources getResources() { return activity.getResources(); }
    public boolean isAdded() { return activity != null && added; }
    public boolean isVisible() { return isAdded() && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE; }
    public String getString(int resId) { return getResources().getString(resId); }
    public String getString(int resId, Object... formatArgs) { return getResources().getString(resId, formatArgs); }
    public void startActivity(Intent intent) { activity.startActivity(intent); }
}
