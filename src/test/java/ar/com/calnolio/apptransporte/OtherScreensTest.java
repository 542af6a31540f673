/*
 * Robolectric tests of the Settings, Suggestion and PickLine screens. Robolectric records started
 * activities without launching them, so each screen is built from the intent that Home or the
 * screen's own factory produced. Settings are checked by reopening Settings and by opening new
 * Home maps, whose map type and location layer follow what was saved. Suggestion is checked
 * against package-manager entries the test registers. PickLine is checked through the result code
 * and the parcelable "LINE" extra it finishes with. Private helpers find views, click list groups,
 * simulate location fixes and wait for the map callback by idling the main looper.
 */
package ar.com.calnolio.apptransporte;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tucumantransporte.R;
import ar.com.calnolio.apptransporte.activity.Home;
import ar.com.calnolio.apptransporte.activity.PickLine;
import ar.com.calnolio.apptransporte.activity.Settings;
import ar.com.calnolio.apptransporte.activity.Suggestion;
import ar.com.calnolio.apptransporte.adapter.LinesAdapter.BusLineDescriptor;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.landaren.util.SettingsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, suggestions and pick-a-line. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * All the screens, settings and location shadows in these tests are tied to this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsAreKeptAndTheMapsUseThemWhenTheyOpen() {
        // The location permissions and an enabled GPS provider let the map's own location follow
        // the simulated fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Settings settings = openFromMenu(R.id.settings_button, Settings.class);
        ((Spinner) settings.findViewById(R.id.map_type)).setSelection(2); // "Satélite"
        ((CompoundButton) settings.findViewById(R.id.track_position)).performClick();
        idle();
        // A new SettingsStore reads the stored value, so the spinner choice must be saved as soon
        // as it is made. The idle() before this lets the listeners run.
        assertEquals(SettingsStore.MapType.SATELLITE, new SettingsStore(app).getMapType());

        // Opened again from its intent factory. The spinner and the switch must come back from
        // storage, not from the previous instance.
        settings = Robolectric.buildActivity(Settings.class, Settings.createIntent(app)).setup().get();
        assertEquals(2, ((Spinner) settings.findViewById(R.id.map_type)).getSelectedItemPosition());
        assertTrue(((CompoundButton) settings.findViewById(R.id.track_position)).isChecked());

        GoogleMap map = mapOf(Robolectric.buildActivity(Home.class).setup().get());
        assertEquals(2, map.getMapType()); // the maps' satellite type
        Location fix = fixAt(-26.8303, -65.2038);
        // With tracking on, the map's own location matches the simulated fix.
        assertEquals(fix.getLatitude(), map.getMyLocation().getLatitude(), 1e-9);

        // tracking off: a newly opened map no longer follows the position
        ((CompoundButton) settings.findViewById(R.id.track_position)).performClick();
        // Tracking was switched off through the earlier Settings instance. A new Home map reads
        // that saved state when it opens.
        map = mapOf(Robolectric.buildActivity(Home.class).setup().get());
        fixAt(-26.82, -65.20);
        // With tracking off, the map reports no location even after a new fix.
        assertNull(map.getMyLocation());
    }

    @Test
    public void suggestionsOpenTheStorePageOrItsWebPageAndClose() {
        // With checkActivities on, Robolectric lets startActivity succeed only for intents that
        // have a registered handler.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.tucumantransporte"));
        // At this point only the web page can be resolved.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));

        Suggestion suggestion = openFromMenu(R.id.suggestions_button, Suggestion.class);
        // Without a store handler the screen opens the web page and finishes straight away,
        // without waiting for input.
        assertTrue(suggestion.isFinishing());
        assertEquals(web.getData(), shadowOf(suggestion).getNextStartedActivity().getData());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app.tucumantransporte"));
        // Once a store handler is also registered, the store intent is the one started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, handler("store"));
        suggestion = Robolectric.buildActivity(Suggestion.class, Suggestion.createIntent(app)).setup().get();
        assertEquals(store.getData(), shadowOf(suggestion).getNextStartedActivity().getData());
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void pickLineListsTheLinesExpandsBranchesAndReturnsTheChosenOne() {
        PickLine pick = pickLine();
        ExpandableListView list = findExpandable(pick.findViewById(R.id.container));
        ExpandableListAdapter lines = list.getExpandableListAdapter();
        // Group 0 is the first line, and it has two branches.
        assertEquals("Línea 1", ((BusLineDescriptor) lines.getGroup(0)).name);
        // Clicking that group must expand it and not finish the screen.
        assertEquals(2, lines.getChildrenCount(0));

        clickGroup(list, 0);
        assertTrue(list.isGroupExpanded(0));
        assertFalse(pick.isFinishing());
        // Clicking child 1 of group 0 returns that branch. Its name is the line name followed by
        // the branch name.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        assertEquals("Línea 1 Salta", returned(pick).name);

        pick = pickLine();
        list = findExpandable(pick.findViewById(R.id.container));
        // Searches for the first group with no children. Clicking such a group returns the line
        // itself instead of expanding it.
        int group = 0;
        while (list.getExpandableListAdapter().getChildrenCount(group) > 0) group++;
        clickGroup(list, group);
        // The expected name is read from the first screen's adapter, which lists the same lines in
        // the same order.
        assertEquals(((BusLineDescriptor) lines.getGroup(group)).name, returned(pick).name);
    }

    @Test
    public void pickLineReturnsALineGivenInAdvanceAtOnceAndUpCancels() {
        // A line given in the intent is returned as soon as the screen is set up, with no click.
        PickLine pick = Robolectric.buildActivity(PickLine.class,
                PickLine.newIntent(app, null, new BusLineDescriptor(R.raw.l_44c7af33af, "Línea 4 Mercofrut"))).setup().get();
        assertEquals("Línea 4 Mercofrut", returned(pick).name);

        pick = pickLine();
        ViewGroup toolbar = pick.findViewById(R.id.toolbar);
        // Every ImageButton directly inside the toolbar is clicked, and the Up button is one of
        // them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(pick.isFinishing());
        // Up finishes the screen with RESULT_CANCELED and no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick).getResultCode());
        assertNull(shadowOf(pick).getResultIntent());
    }

    /**
     * Clicks a button on a new Home, checks that the recorded intent targets screen, and builds
     * that screen from the intent.
     */
    private <T extends Activity> T openFromMenu(int button, Class<T> screen) {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private PickLine pickLine() {
        return Robolectric.buildActivity(PickLine.class, PickLine.newIntent(app, null, null)).setup().get();
    }

    /**
     * Depth-first search that returns the first ExpandableListView at or under v, or null if there
     * is none.
     */
    private static ExpandableListView findExpandable(View v) {
        if (v instanceof ExpandableListView) return (ExpandableListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ExpandableListView found = findExpandable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Flat positions shift as groups expand, so the position is worked out from the packed group
     * position at each click.
     */
    private static void clickGroup(ExpandableListView list, int group) {
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    /**
     * Asserts that the screen finished with RESULT_OK and reads the BusLineDescriptor from the
     * "LINE" extra.
     */
    private static BusLineDescriptor returned(PickLine pick) {
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        return shadowOf(pick).getResultIntent().getParcelableExtra("LINE");
    }

    /**
     * Builds a resolve entry with just a package and activity name made from name, enough for the
     * package manager to match a registered intent.
     */
    private static ResolveInfo handler(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app." + name;
        info.activityInfo.name = "app." + name + ".Main";
        return info;
    }

    /**
     * Stamps the fix with the current time, delivers it through the shadow LocationManager, and
     * idles so the listeners receive it before returning.
     */
    private Location fixAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
        return fix;
    }

    private static GoogleMap mapOf(Activity activity) {
        idle();
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The first idle lets the activity finish its setup; this one runs the getMapAsync
        // callback. The result stays null if the callback never ran.
        idle();
        return map[0];
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
