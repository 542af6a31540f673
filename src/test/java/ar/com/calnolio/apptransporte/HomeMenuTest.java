/*
 * Robolectric tests that drive the Home map screen through taps, simulated GPS fixes, activity
 * results and the main looper, then check the map markers, dialogs, scheduled alarms and started
 * intents. Before each test the stub server is started, location permissions are granted, and Home
 * is built and set up. The helpers search() and pickTrip() load a trip the same way a history pick
 * hands one back, and setAlarm() runs the ripple tap and both dialogs, then reads the last
 * scheduled alarm. The alarm-rules test swaps the stub server for a local HttpServer on the same
 * port and starts the stub again in its finally block.
 */
package ar.com.calnolio.apptransporte;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.activity.AlarmReceiverActivity;
import ar.com.calnolio.apptransporte.activity.Balance;
import ar.com.calnolio.apptransporte.activity.Card;
import ar.com.calnolio.apptransporte.activity.Home;
import ar.com.calnolio.apptransporte.activity.Hospital;
import ar.com.calnolio.apptransporte.activity.ListHistFav;
import ar.com.calnolio.apptransporte.activity.NewsList;
import ar.com.calnolio.apptransporte.activity.Pharmacy;
import ar.com.calnolio.apptransporte.activity.Police;
import ar.com.calnolio.apptransporte.activity.Suggestion;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubhost.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map screen: my position, swap, arrival alarm, my location, menu and share. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * Each is a {latitude, longitude} pair. Expected marker strings are built by joining the
     * doubles with a comma, which matches the way at() formats a LatLng.
     */
    private static final double[] PLAZA = {-26.8303, -65.2038}, CIUDAD_UNIVERSITARIA = {-26.798, -65.238};

    /**
     * Kept so a test can pause, stop, restart and resume Home around a visit to Settings.
     */
    private ActivityController<Home> controller;
    private Home home;
    /**
     * Shadow of the application's LocationManager, used to switch the GPS provider on and off and
     * to feed fixes.
     */
    private ShadowLocationManager gps;

    @Before
    public void launch() {
        // The alarm-rules test stops this server and starts it again in finally, so every test
        // begins with it running.
        StubServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The app asks for no permission at run time: the user has granted location beforehand.
        shadowOf(app).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // setup() takes Home through its start-up lifecycle; the idle() that follows runs whatever
        // start-up posted to the main looper.
        controller = Robolectric.buildActivity(Home.class).setup();
        home = controller.get();
        idle();
    }

    @Test
    public void myPositionFillsTheOriginAndGpsOffOffersItsSettings() {
        click(R.id.lines_button_with_gps);
        // With the provider off, get_position asks to enable GPS instead of reading a position.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(R.id.get_position);
        assertEquals("Tiene el GPS deshabilitado, quiere activarlo?", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The origin marker is expected at -26.832,-65.216 and not at the raw fix
        // -26.8322,-65.2157, so Home does not place it at the fix as given.
        gps.simulateLocation(location(-26.8322, -65.2157)); // by Hospital Padilla, Alberdi 550
        click(R.id.get_position);
        assertEquals("Alberdi 550", text(R.id.autocomplete_from));
        assertEquals("-26.832,-65.216", marker(map(), "Desde"));
    }

    @Test
    public void swapExchangesOriginAndDestination() {
        // search() sets Plaza Independencia as the origin and Ciudad Universitaria as the
        // destination, so the swap must reverse both text fields and both markers.
        GoogleMap map = search();
        click(R.id.change_position);
        assertEquals("Ciudad Universitaria", text(R.id.autocomplete_from));
        assertEquals("Plaza Independencia", text(R.id.autocomplete_to));
        assertEquals(CIUDAD_UNIVERSITARIA[0] + "," + CIUDAD_UNIVERSITARIA[1], marker(map, "Desde"));
        assertEquals(PLAZA[0] + "," + PLAZA[1], marker(map, "Hasta"));
    }

    @Test
    public void alarmIsSetForTheComingUnitAndBringsTheMapBackWhenItRings() throws Exception {
        search();
        // Taken before the alarm is set, so the trigger time must fall between this moment and now
        // plus 200 s.
        long before = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = setAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A unit under 1 km away at 18 km/h or more arrives within 200 s.
        assertTrue(alarm.triggerAtTime >= before && alarm.triggerAtTime <= System.currentTimeMillis() + 200_000);

        // Firing the PendingIntent records the launch on the application's shadow, not on Home's,
        // which is why the ring intent is read from there.
        alarm.operation.send();
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmReceiverActivity.class.getName(), ring.getComponent().getClassName());
        // The receiver is expected to finish at once and to start Home, which shows the arrival
        // message when it is built with that intent; shownTexts() checks every shown dialog, not
        // just the latest.
        AlarmReceiverActivity receiver = Robolectric.buildActivity(AlarmReceiverActivity.class, ring).setup().get();
        assertTrue(receiver.isFinishing());
        Intent back = shadowOf(receiver).getNextStartedActivity();
        assertEquals(Home.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(Home.class, back).setup();
        assertTrue(shownTexts().contains("El colectivo esta llegando a la parada seleccionada."));
    }

    // The alarm takes the nearest unit that is moving, farther from the stop than the walk to it
    // plus 100 m and under 1 km away; the wait is the distance at the unit's speed (km/h).
    @Test
    public void alarmRulesPickTheNearestMovingUnitBeyondTheWalkElseSayItCouldNot() throws Exception {
        GoogleMap map = search();
        // The blue connector's first two points give the origin and its nearest stop, and walk is
        // the distance in metres between them.
        List<LatLng> connector = blue(map).getPoints(); // origin -> stop nearest to it
        Location origin = location(connector.get(0).latitude, connector.get(0).longitude);
        Location stop = location(connector.get(1).latitude, connector.get(1).longitude);
        double walk = origin.distanceTo(stop);
        // Only good passes every rule: stopped has speed 0, tooClose sits within walk + 100 m,
        // tooFar is beyond 1 km, and farther is moving but farther away than good.
        String stopped = unit(stop, 400, 0), tooClose = unit(stop, walk + 60, 40), tooFar = unit(stop, 1100, 40);
        String good = unit(stop, 600, 36), farther = unit(stop, 800, 60);
        // The local server takes the stub's port, so Home's requests to api_base_url reach it once
        // the stub is stopped.
        int port = Uri.parse(home.getString(R.string.api_base_url)).getPort();
        StubServer.stop();
        // A one-element array so the handler, which reads answer[0] on each request, picks up the
        // shorter list set later in the test.
        String[] answer = {"{\"units\":{\"x17alem\":[" + String.join(",", stopped, tooClose, tooFar, farther, good)
                + "]}}"};
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api.createContext("/api/lines", ex -> {
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        api.start();
        try {
            long before = System.currentTimeMillis();
            ShadowAlarmManager.ScheduledAlarm alarm = setAlarm();
            // Converts metres and km/h to whole seconds: distance / (speed / 3.6). For about 600 m
            // at 36 km/h: 600 × 3.6 / 36 = 60 s. The distance is measured again from good's
            // coordinates because the northward offset in unit() is only close to 600 m.
            int wait = (int) (stop.distanceTo(position(good)) * 3.6 / 36);
            assertTrue(alarm.triggerAtTime >= before + wait * 1000L
                    && alarm.triggerAtTime <= System.currentTimeMillis() + wait * 1000L);

            // With no unit passing the rules, no new alarm is scheduled, so peekNextScheduledAlarm
            // still returns the earlier one and the failure dialog is shown.
            answer[0] = "{\"units\":{\"x17alem\":[" + String.join(",", stopped, tooClose, tooFar) + "]}}";
            assertEquals(alarm, setAlarm());
            assertEquals("No se pudo configurar la alarma.", dialogText());
        } finally {
            // Runs even when an assertion fails, so the port is freed and the stub is running
            // again.
            api.stop(0);
            StubServer.start();
        }
    }

    @Test
    public void myLocationButtonRecentresOnAFreshFixElseAsksAndTrackingFollows() {
        GoogleMap map = map();
        assertTrue(map.isMyLocationEnabled());
        GoogleMap.OnMyLocationButtonClickListener button = map.getOnMyLocationButtonClickListener();
        // false means the click was not consumed: with no fix yet, the listener asks for one.
        assertFalse(button.onMyLocationButtonClick()); // no fix yet: one is asked for
        fix(PLAZA);
        assertEquals(PLAZA[0], map.getMyLocation().getLatitude(), 0);
        float zoom = map.getCameraPosition().zoom;
        assertTrue(button.onMyLocationButtonClick());
        assertEquals(PLAZA[0] + "," + PLAZA[1], at(map.getCameraPosition().target));
        // Recentring moves the camera target to the fix and leaves the zoom as it was.
        assertEquals(zoom, map.getCameraPosition().zoom, 0);
        fix(CIUDAD_UNIVERSITARIA);
        // Without tracking only one fix was asked for, so the later fix does not move the
        // location.
        assertEquals(PLAZA[0], map.getMyLocation().getLatitude(), 0); // that single fix was all

        // Position tracking turned on in Settings: back on the map, each new position is followed.
        click(R.id.settings_button);
        // Follows the order Android uses when switching activities: Home pauses, Settings starts,
        // Home stops; then Settings pauses, Home restarts and resumes, and Settings is destroyed.
        // Home resumes only after the setting has been changed.
        controller.pause();
        ActivityController<ar.com.calnolio.apptransporte.activity.Settings> settings =
                Robolectric.buildActivity(ar.com.calnolio.apptransporte.activity.Settings.class,
                        shadowOf(home).getNextStartedActivity()).setup();
        controller.stop();
        settings.get().findViewById(R.id.track_position).performClick();
        settings.pause();
        controller.restart().resume();
        settings.stop().destroy();
        idle();
        // Both fixes are now followed, including the move back to PLAZA.
        for (double[] p : new double[][]{CIUDAD_UNIVERSITARIA, PLAZA}) {
            fix(p);
            assertEquals(p[0], map.getMyLocation().getLatitude(), 0);
        }
    }

    @Test
    public void menuOpensAndClosesAndEachEntryOpensItsScreen() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        click(R.id.menu_button);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(R.id.menu_button);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        click(R.id.menu_button);
        // Back with the drawer open only closes the drawer; the activity does not finish.
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());

        // Pairs of menu entry id and expected activity; the history and favourites entries both
        // open ListHistFav.
        Object[][] entries = {{R.id.balance_button, Balance.class}, {R.id.cards_button, Card.class},
                {R.id.pharmacy_button, Pharmacy.class}, {R.id.hospital_button, Hospital.class},
                {R.id.police_button, Police.class}, {R.id.news_button, NewsList.class},
                {R.id.suggestions_button, Suggestion.class},
                {R.id.settings_button, ar.com.calnolio.apptransporte.activity.Settings.class},
                {R.id.history_button, ListHistFav.class}, {R.id.fav_button, ListHistFav.class}};
        // For each entry the menu is opened, the entry is tapped, the drawer must close and the
        // expected activity must start.
        for (Object[] entry : entries) {
            click(R.id.menu_button);
            click((Integer) entry[0]);
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // Backing out of the favourites changes nothing; a history pick runs that search on the map.
        Intent history = shadowOf(home).getNextStartedActivityForResult().intent;
        // The for-result launches come out in the order they were made, history and then
        // favourites; history is kept, and favourites is answered with RESULT_CANCELED.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, home.findViewById(R.id.panel_search).getVisibility());
        GoogleMap map = map();
        // A history pick is answered with a trip, and the search panel's fields, the markers and
        // the branch spinner must reflect it.
        pickTrip(history, "Terminal de Omnibus", new double[]{-26.836, -65.193}, "Mercofrut", new double[]{-26.868, -65.206});
        assertEquals("Terminal de Omnibus", text(R.id.autocomplete_from));
        assertEquals("-26.836,-65.193", marker(map, "Desde"));
        assertEquals("-26.868,-65.206", marker(map, "Hasta"));
        assertEquals(2, ((android.widget.Spinner) home.findViewById(R.id.list_ramales)).getCount());

        // With the drawer closed, back finishes Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareOffersAChooserOfTheShareTargets() {
        click(R.id.menu_button);
        click(R.id.share_button);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // With no share target installed, the chooser's main intent carries no action.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction()); // none installed

        // Registers three packages as ACTION_SEND text/plain handlers. Only two share intents are
        // expected afterwards, so Home does not offer every handler.
        for (String pkg : new String[]{"com.whatsapp", "com.facebook.katana", "org.example.notes"}) {
            ComponentName target = new ComponentName(pkg, pkg + ".Share");
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            try {
                filter.addDataType("text/plain");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new AssertionError(e);
            }
            shadowOf(home.getPackageManager()).addActivityIfNotPresent(target);
            shadowOf(home.getPackageManager()).addIntentFilterForActivity(target, filter);
        }
        click(R.id.share_button);
        chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.share_app_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        List<Intent> offered = new ArrayList<>();
        offered.add(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        // The offered intents are the chooser's main intent plus its initial intents.
        for (Parcelable p : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            offered.add((Intent) p);
        }
        assertEquals(2, offered.size());
        for (Intent share : offered) {
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The Facebook package receives the link string; the other targets receive the text
            // string.
            assertEquals(home.getString(share.getPackage().equals("com.facebook.katana")
                            ? R.string.share_app_shared_link : R.string.share_app_shared_text),
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    // --- helpers ---

    // A trip search, as picked from the history list: Plaza Independencia to Ciudad Universitaria
    // (one branch, 17alem), with the connectors to the nearest stops drawn.
    private GoogleMap search() {
        click(R.id.history_button);
        pickTrip(shadowOf(home).getNextStartedActivityForResult().intent, "Plaza Independencia", PLAZA, "Ciudad Universitaria", CIUDAD_UNIVERSITARIA);
        GoogleMap map = map();
        // The connector is drawn only after the server answers, so the loop polls until a blue
        // polyline exists.
        await(() -> blue(map) != null);
        return map;
    }

    private void pickTrip(Intent list, String from, double[] a, String to, double[] b) {
        // Delivers the result as the list screen would, with address, latitude and longitude
        // extras for each end; the idle() that follows runs what Home does with it.
        shadowOf(home).receiveResult(list, Activity.RESULT_OK, new Intent()
                .putExtra("addF", from).putExtra("latF", a[0]).putExtra("lonF", a[1])
                .putExtra("addT", to).putExtra("latT", b[0]).putExtra("lonT", b[1]));
        idle();
    }

    // Taps the alarm toggle, confirms, and waits for the answer: the alarm set last.
    private ShadowAlarmManager.ScheduledAlarm setAlarm() {
        // tap() is used instead of click() because the toggle's listener runs only after its
        // ripple finishes.
        tap(R.id.button_toggle_alarm);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quiere configurar una alarma que le avise cuando un colectivo este cerca de la parada?.", dialogText());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // After confirming, a waiting dialog appears; the loop waits until it is dismissed or
        // replaced by another dialog. peekNextScheduledAlarm does not remove the alarm, so a later
        // call can return the same one.
        await(() -> ShadowDialog.getLatestDialog() != wait || !wait.isShowing());
        return shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private static String unit(Location from, double metres, double speed) {
        // Places the unit due north of from: 111320 m is taken as one degree of latitude, so 600 m
        // adds about 0.0053899°. Locale.ROOT keeps a dot as the decimal separator, and %s prints
        // speed as, for example, 36.0.
        return String.format(Locale.ROOT, "{\"id\":\"u%d\",\"lat\":%.7f,\"lon\":%.7f,\"speed\":%s,\"bearing\":0}",
                (int) metres, from.getLatitude() + metres / 111320, from.getLongitude(), speed);
    }

    private static Location position(String unit) {
        // Splitting on ':' and ',' gives {"id", "u600", "lat", latitude, "lon", longitude, …}, so
        // fields 3 and 5 hold the coordinates.
        String[] f = unit.split("[:,]");
        return location(Double.parseDouble(f[3]), Double.parseDouble(f[5]));
    }

    // A new fix, a few seconds after the last one.
    private void fix(double[] p) {
        // Moves the clock forward 3 s so the new fix is later than the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        gps.simulateLocation(location(p[0], p[1]));
        idle();
    }

    private static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix is
        // current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static String marker(GoogleMap map, String title) {
        // Returns the first marker with that title as "lat,lon", or null when no marker has it.
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle())) {
                return at(m.getPosition());
            }
        }
        return null;
    }

    private static String at(LatLng p) {
        return p.latitude + "," + p.longitude;
    }

    private static Polyline blue(GoogleMap map) {
        for (Polyline p : map.getPolylines()) {
            // Matches only fully opaque pure blue and returns the first such polyline.
            if (p.getColor() == 0xFF0000FF) {
                return p;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one has been dismissed.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    private static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing contribute their message.
            TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (m != null) {
                texts.add(m.getText().toString());
            }
        }
        return texts;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    // A tap on a RippleView: its listener runs once the ripple has been drawn to its end.
    private void tap(int id) {
        View ripple = home.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // A down and an up at (5,5), 50 ms apart, make up one tap.
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Each draw into an off-screen bitmap, followed by 10 ms of main-looper time, moves the
        // ripple forward. The loop stops when a new dialog appears or after 200 frames, about 2 s
        // of simulated time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == before; i++) {
            ripple.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private GoogleMap map() {
        // A one-slot holder for the callback, which runs on the main looper, so the loop is idled
        // before the slot is read.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        // Waits for background work with up to 100 rounds of idle plus a 50 ms real sleep, about 5
        // s in all. It does not fail if the condition never holds; the caller's assertions catch
        // that.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
