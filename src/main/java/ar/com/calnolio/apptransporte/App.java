/*
 * Holds the process-wide application object: onCreate publishes the instance, creates the settings
 * store and builds the analytics tracker, and the balance checker is made lazily on first request.
 * The static getters read instance, so they work only after onCreate has run.
 */
package ar.com.calnolio.apptransporte;

import android.app.Application;

import ar.com.calnolio.apptransporte.ui.AnalyticsTracker;

import com.landaren.util.BalanceChecker;
import com.landaren.util.SettingsStore;

public class App extends Application {
    private static App instance;
    private SettingsStore settings;
    private BalanceChecker balanceChecker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settings = new SettingsStore(this);
        getTracker();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Built on the first call, from the main thread in onCreate.
     */
    public static AnalyticsTracker getTracker() {
        return AnalyticsTracker.getInstance(instance, instance.getPackageName(), false);
    }

    public SettingsStore getSettings() {
        return settings;
    }

    public synchronized BalanceChecker getBalanceChecker() {
        // Synchronized so that two threads asking at the same moment still share one checker.
        if (balanceChecker == null) {
            balanceChecker = new BalanceChecker(this);
        }
        return balanceChecker;
    }
}
