/*
 * Gate screen shown while Google Play Services is missing or unusable. Other activities call
 * launchIfNeeded, which replaces them with this screen. onResume then rechecks availability each
 * time the screen returns. When the services are available, the activity opens the parent activity
 * named in its manifest meta-data and finishes. When they are not, it shows either an install
 * button backed by the library's error dialog or a not-supported message. The static resolving
 * flag forces the missing-service path until it is cleared.
 */
package ar.com.calnolio.apptransporte.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.landaren.util.FontUtils;
import com.landaren.view.GradientView;
import com.landaren.view.TextViewPlus;

public class GetPlayServicesActivity extends Activity implements View.OnClickListener {
    private static final String TAG = GetPlayServicesActivity.class.getName();
    /**
     * Created in buildLayout, which onCreate calls before onResume, so refreshStatus can use these
     * views safely.
     */
    TextView buttonView;
    /**
     * Read from the manifest in onCreate; it stays null if no parent is declared or the class
     * can't be loaded, and in that case a successful check just finishes.
     */
    Class parentActivity;
    TextView messageView;
    /**
     * Static, so the flag is shared by every instance and checked by launchIfNeeded before any
     * instance exists.
     */
    private static boolean resolving = false;

    public static Intent createIntent(Context c) {
        return new Intent(c, GetPlayServicesActivity.class);
    }

    public static boolean launchIfNeeded(Activity origin) {
        // The instanceof test stops the gate from relaunching itself; when it fires, the caller is
        // finished so that it is replaced by the gate.
        if (resolving || (!(origin instanceof GetPlayServicesActivity) && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(origin) != ConnectionResult.SUCCESS)) {
            origin.startActivity(createIntent(origin));
            origin.finish();
            return true;
        }
        else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(buildLayout());

        try {
            PackageManager pm = getPackageManager();
            ActivityInfo info = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            Bundle metaData = info.metaData;
            String parentClassName;
            // The parent class name comes from the support-library up-navigation meta-data key in
            // this activity's manifest entry.
            if (metaData != null && (parentClassName = metaData.getString("android.support.PARENT_ACTIVITY")) != null)
                parentActivity = Class.forName(parentClassName);
        }
        catch (Exception e) {
            // Any lookup or class-loading failure is only logged, leaving parentActivity null.
            Log.wtf(TAG, "" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing false here only refreshes the message and button, and leaves if the services are
        // ready; dialogs appear only after a button tap.
        refreshStatus(false);
        App.getTracker().sendScreenView("Play Services");
    }

    private boolean refreshStatus(boolean acceptResolutionCode) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int resultCode = googleApi.isGooglePlayServicesAvailable(this);
        // A success result with resolving still set still takes this branch, so the flag overrides
        // the real status.
        if (resolving || resultCode != ConnectionResult.SUCCESS) {
            // Resolvable errors get the install button; any other failure gets the not-supported
            // text and no button.
            boolean serviceNeeded = resolving || googleApi.isUserResolvableError(resultCode);

            if (serviceNeeded) {App.getTracker().sendEvent("Play Services", "Play Services Necesita Instalarse");
                buttonView.setVisibility(View.VISIBLE);
                messageView.setText(R.string.get_play_services_text);

                if (acceptResolutionCode) {
                    // While resolving, the dialog is built for SERVICE_MISSING, not the real
                    // result code.
                    googleApi.getErrorDialog(this, resolving ? ConnectionResult.SERVICE_MISSING : resultCode, 9000).show();
                    if (resolving) {
                        // The flag is cleared before the recursive call, so the nested call sees
                        // the real status and recurses at most once; if the services are ready by
                        // then, it launches the parent and finishes.
                        resolving = false;
                        refreshStatus(true);
                    }
                }
            }
            else {
                buttonView.setVisibility(View.GONE);
                App.getTracker().sendEvent("Play Services", "Play Services Sin Soluci\u00f3n");
                messageView.setText(R.string.get_play_services_not_supported_text);
            }

            return false;
        }
        else {
            // Success path: the parent is started first, then this gate is finished.
            if (parentActivity != null)
                startActivity(new Intent(this, parentActivity));
            finish();
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(buttonView)) {
            // A tap asks refreshStatus to show the error dialog, which the resume path never does.
            refreshStatus(true);
            App.getTracker().sendEvent("Play Services", "Play Services Instalar");
        }
    }

    private View buildLayout() {
        // The layout is built in code: a full-size gradient background sits under a vertically
        // centred column that holds title, message and bordered button, all in the same font and
        // all padded by ps_margin.
        FrameLayout base = new FrameLayout(this);
        LinearLayout container;
        GradientView background;
        TextView title;
        int padding = getResources().getDimensionPixelSize(R.dimen.ps_margin);

        background = new GradientView(this);
        background.setColors(ContextCompat.getColor(this, R.color.ps_bg_start_color), ContextCompat.getColor(this, R.color.ps_bg_end_color));
        base.addView(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        container = new LinearLayout(this);
        container.setPadding(padding, padding, padding, padding);
        base.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        title = new TextViewPlus(this);
        title.setText(R.string.get_play_services);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(ContextCompat.getColor(this, R.color.ps_title_color));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ps_title_size));
        FontUtils.applyFont(title, getString(R.string.ps_fontName), Typeface.NORMAL, this);
        container.addView(title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        messageView = new TextViewPlus(this);
        messageView.setPadding(0, padding, 0, 0);
        messageView.setText(R.string.get_play_services_text);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(ContextCompat.getColor(this, R.color.ps_text_color));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ps_text_size));
        FontUtils.applyFont(messageView, getString(R.string.ps_fontName), Typeface.NORMAL, this);
        container.addView(messageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int buttonColor = ContextCompat.getColor(this, R.color.ps_button_color);
        buttonView = new TextViewPlus(this);
        buttonView.setOnClickListener(this);
        buttonView.setPadding(padding, padding, padding, padding);
        buttonView.setText(R.string.get_play_services_uc);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(buttonColor);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ps_button_size));
        FontUtils.applyFont(buttonView, getString(R.string.ps_fontName), Typeface.NORMAL, this);

        GradientDrawable border = new GradientDrawable();
        // A 1sp stroke is converted to pixels with the display metrics, so the border width
        // follows the user's font scale.
        border.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.0F, getResources().getDisplayMetrics()), buttonColor);
        // setBackground exists only from Jelly Bean, so older versions use the deprecated setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            //noinspection deprecation
            buttonView.setBackgroundDrawable(border);
        else
            buttonView.setBackground(border);
        // The margin is set after addView because the layout params exist only once the view is
        // added. LinearLayout params extend MarginLayoutParams, so the cast holds.
        container.addView(buttonView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ViewGroup.MarginLayoutParams) buttonView.getLayoutParams()).topMargin = padding;

        return base;
    }
}
