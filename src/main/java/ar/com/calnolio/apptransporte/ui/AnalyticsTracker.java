package ar.com.calnolio.apptransporte.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.f;

import java.util.HashMap;

/**
 * Process-wide analytics wrapper; every screen and event report goes through the single tracker
 * created on first use.
 */
public class AnalyticsTracker
{
    private static AnalyticsTracker instance;
    private static final String TAG = AnalyticsTracker.class.getName();

    /**
     * Handler binds to the looper of the thread that builds the first instance.
     */
    private Handler handler;
    private f tracker;
    private HashMap<String, Object> customDimensions = new HashMap<>();

    private AnalyticsTracker(final Application application, String tag, boolean logEvents)
    {
        handler = new Handler();
        com.google.android.gms.b.c_2 analytics = com.google.android.gms.b.c_2.a((Context) application);
        analytics.a(logEvents);
        tracker = analytics.a(tag);
        tracker.a(10L);
    }

    public static AnalyticsTracker getInstance(Application application, String tag, boolean logEvents)
    {
        // Only the first call's application, tag and logEvents take effect; later calls return the
        // existing instance and ignore their arguments.
        if (instance == null)
            instance = new AnalyticsTracker(application, tag, logEvents);
        return instance;
    }

    public void sendEvent(String category, String action)
    {
        sendEventDetailed(category, action, null, null);
    }

    public void sendEventDetailed(String category, String action, String label, Long value)
    {
        com.google.android.gms.b.d_2.a_2 eventBuilder = new com.google.android.gms.b.d_2.a_2() ;
        eventBuilder.a(category).b(action);
        if (label != null) eventBuilder.c(label);
        if (value != null) eventBuilder.a(value.longValue());
        tracker.a(eventBuilder.a());
    }

    public void sendScreenView(String screenName)
    {
        tracker.a(screenName);
        tracker.a(new com.google.android.gms.b.d_2.c_2().a());
    }

}
