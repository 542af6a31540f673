/*
 * Wraps one Google Analytics tracker as a process-wide singleton for sending event hits and
 * screen-view hits. getInstance builds the tracker on its first call, enabling hit logging when
 * requested and setting a 10-second session timeout. The send methods then push each hit through
 * that same tracker.
 */
package ar.com.calnolio.apptransporte.ui;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsTracker
{
    private static AnalyticsTracker instance;
    private static final String TAG = AnalyticsTracker.class.getName();

    private Handler handler;
    private Tracker tracker;
    private HashMap<String, Object> customDimensions = new HashMap<>();

    private AnalyticsTracker(final Application application, String trackingId, boolean logEvents)
    {
        handler = new Handler();
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        analytics.setLogHits(logEvents);
        tracker = analytics.newTracker(trackingId);
        // The session timeout is given in seconds, so a new session starts after 10 seconds of
        // inactivity.
        tracker.setSessionTimeout(10L);
    }

    public static AnalyticsTracker getInstance(Application application, String trackingId, boolean logEvents)
    {
        // Only the first call's application, trackingId and logEvents take effect; later calls return the
        // existing instance and ignore their arguments.
        if (instance == null)
            instance = new AnalyticsTracker(application, trackingId, logEvents);
        return instance;
    }

    public void sendEvent(String category, String action)
    {
        // Passes null label and value, so the hit carries only the category and action.
        sendEventDetailed(category, action, null, null);
    }

    public void sendEventDetailed(String category, String action, String label, Long value)
    {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(category).setAction(action);
        // An optional field is left out of the hit when its argument is null, rather than being
        // sent empty or as zero.
        if (label != null) eventBuilder.setLabel(label);
        if (value != null) eventBuilder.setValue(value.longValue());
        tracker.send(eventBuilder.build());
    }

    public void sendScreenView(String screenName)
    {
        // The screen name is stored on the tracker before the send, so this screen view and any
        // later hits are attributed to it until it changes.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
