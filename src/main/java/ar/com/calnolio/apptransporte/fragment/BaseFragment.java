/*
 * Shared base for the app's fragments: one-shot enter and exit animations, a blocking progress
 * dialog and top-of-screen alert or confirm messages. FragmentNavigation stores animations with
 * the setters before a back-stack pop, and onCreateAnimation hands them out once and then clears
 * them. The progress dialog is a static field, so all BaseFragment instances share a single
 * dialog. showProgress creates it only when none is open, and it stays up until some fragment
 * calls hideProgress.
 */
package ar.com.calnolio.apptransporte.fragment;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

import app.tucumantransporte.R;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;
import com.devspark.appmsg.AppMsg;

public class BaseFragment<T> extends Fragment
{
    private static final String TAG = BaseFragment.class.getName();

    /**
     * Static so that only one progress dialog exists across every fragment; null means none is
     * showing.
     */
    private static MaterialDialog progressDialog;

    /**
     * Lets one ripple-complete listener be applied to every RippleView in a bound list, such as
     * the toggle buttons bound in HomeFragment_ViewBinding.
     */
    protected static final ButterKnife.Setter<RippleView, RippleView.OnRippleCompleteListener> rippleCompleteSetter = new ButterKnife.Setter<RippleView, RippleView.OnRippleCompleteListener>() {
        @Override public void set(RippleView view, RippleView.OnRippleCompleteListener value, int index) {
            view.setOnRippleCompleteListener(value);
        }
    };

    private Animation enterAnimation;
    private Animation exitAnimation;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Both stored animations are cleared on every call, so each one is used for at most one
        // transition. For example, with an enter animation set and enter true, that animation is
        // returned and the next transition falls back to the default.
        Animation result = enterAnimation;
        enterAnimation = null;
        Animation exit = exitAnimation;
        exitAnimation = null;
        if ((enter && result == null) || (exit == null && !enter))
            result = super.onCreateAnimation(transit, enter, nextAnim);
        else
            result = enter ? result : exit;
        return result;
    }

    public void setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
    }

    public void setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    public void showProgress(int text) {
        // A second call while a dialog is open does nothing, and calls made while the fragment is
        // detached are skipped because getActivity() would have no activity.
        if (isAdded() && progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .progress(true, 0)
                    .content(text)
                    .cancelable(false)
                    .build();
            progressDialog.show();
        }
    }

    public void showPleaseWait() {
        showProgress(R.string.please_wait);
    }

    public void hideProgress() {
        // The dialog is dismissed even when the fragment is no longer added, so it never blocks
        // later showProgress calls.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showErrorMessage(String message) {
        if (isAdded()) {
            // Cancelling queued messages first keeps only the newest one on screen; "" + message
            // shows a null message as the text "null".
            AppMsg.cancelAll();
            AppMsg.makeText(getActivity(), "" + message, AppMsg.STYLE_ALERT).show();
        }
    }
    protected void showSuccessMessage(String message) {
        if (isAdded()) {
            AppMsg.cancelAll();
            AppMsg.makeText(getActivity(), "" + message, AppMsg.STYLE_CONFIRM).show();
        }
    }
}
