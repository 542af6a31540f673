/*
 * Robolectric tests that run Home from its launcher intent against StubServer and check what the
 * map shows: drawn routes, unit and stop markers, the place search, favourites, history, and the
 * fallback when Play services are missing. launch() dismisses the start notice, gives the window
 * focus and keeps the GoogleMap. select(), tap() and search() act as a user would, idling the main
 * looper after each step. Results are read back as strings: points as "lat,lon" keys, polylines as
 * lists of keys compared with the raw route files, and rows as their visible texts joined by " |
 * ". Work that finishes off the main thread is awaited with waitFor(), which mixes real sleeps
 * with idling.
 */
package ar.com.calnolio.apptransporte;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import app.tucumantransporte.R;
import ar.com.calnolio.apptransporte.activity.Home;
import ar.com.calnolio.apptransporte.activity.ListHistFav;
import ar.com.calnolio.apptransporte.activity.base.GetPlayServicesActivity;
import ar.com.calnolio.apptransporte.lines.Line;
import ar.com.calnolio.apptransporte.lines.LineCatalog;
import ar.com.calnolio.apptransporte.lines.Stop;
import com.andexert.library.RippleView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import stubhost.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map screen (Home + HomeFragment), run from the launcher as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {
    /**
     * Positions in the lines spinner. catalog.getLine() takes the same index.
     */
    private static final int LINEA_4 = 2, LINEA_10 = 8, LINEA_11 = 9, LINEA_103 = 17;
    /**
     * Read for the number of lines and for each branch's tag and route file, which give the
     * expected drawings.
     */
    private final LineCatalog catalog = new LineCatalog();
    private ActivityController<Home> controller;
    private Home home;
    private GoogleMap map;

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        // The server clock and Play services availability are reset so that a test which changed
        // them does not affect the next one.
        StubServer.setClock(0);
        StubServer.stop();
        GoogleApiAvailability.setAvailabilityForTest(ConnectionResult.SUCCESS);
    }

    @Test
    public void startShowsTheNoticeAndPlayServicesScreenStandsInUntilTheyAreThere() {
        Home first = Robolectric.buildActivity(Home.class, launcher()).setup().get();
        assertTrue(first.findViewById(R.id.map).isShown());
        assertNotice();

        // With services missing, Home finishes and starts GetPlayServicesActivity in its place.
        GoogleApiAvailability.setAvailabilityForTest(ConnectionResult.SERVICE_MISSING);
        Home second = Robolectric.buildActivity(Home.class, launcher()).setup().get();
        assertTrue(second.isFinishing());
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(GetPlayServicesActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GetPlayServicesActivity> play = Robolectric.buildActivity(GetPlayServicesActivity.class, next).setup();
        // The "INSTALAR" button brings up the platform's Play services error dialog.
        find(play.get().getWindow().getDecorView(), "INSTALAR").performClick();
        assertEquals("Google Play services is missing.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        GoogleApiAvailability.setAvailabilityForTest(ConnectionResult.SUCCESS);
        // Once services are available, resuming the fallback screen makes it finish and start Home
        // again.
        play.pause().resume();
        assertTrue(play.get().isFinishing());
        next = shadowOf(play.get()).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        Home back = Robolectric.buildActivity(Home.class, next).setup().get();
        assertFalse(back.isFinishing());
        assertTrue(back.findViewById(R.id.map).isShown());
        assertNotice();
    }

    /**
     * Expects the latest dialog to be showing and its visible text to begin with the line-units
     * notice.
     */
    private static void assertNotice() {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView()).startsWith("Actualmente las unidades de la l\u00ednea urbana no se podr\u00e1n visualizar"));
    }

    @Test
    public void eachLineDrawsItsBranchesAndAChosenBranchDrawsAlone() throws Exception {
        launch();
        Spinner branches = home.findViewById(R.id.spinner_ramales);
        assertEquals(catalog.lineCount(), ((Spinner) home.findViewById(R.id.spinner_lines)).getCount());
        select(R.id.spinner_lines, LINEA_4);
        assertEquals(View.VISIBLE, branches.getVisibility());
        // After a line is chosen, each of its branches is drawn as its route-file segments, in
        // catalog order.
        assertEquals(routes(catalog.getLine(LINEA_4).ramals), drawn());

        select(R.id.spinner_ramales, 2);
        // Branch spinner position 2 draws only the branch at index 1 of the line's ramals, so
        // spinner positions are one ahead of that list.
        assertEquals(routes(catalog.getLine(LINEA_4).ramals.subList(1, 2)), drawn());

        select(R.id.spinner_lines, LINEA_103);
        // Linea 103 has no branch spinner, yet all of its branches are still drawn.
        assertEquals(View.GONE, branches.getVisibility());
        assertEquals(routes(catalog.getLine(LINEA_103).ramals), drawn());

        select(R.id.spinner_lines, LINEA_11);
        assertEquals(routes(catalog.getLine(LINEA_11).ramals), drawn());
        // Linea 11's drawing differs from that of Linea 10, the catalog line just before it.
        assertNotEquals(routes(catalog.getLine(LINEA_10).ramals), drawn());
    }

    @Test
    public void unitsOfTheBranchArePolledEveryTwoSecondsMovedInPlaceAndTheToggleClearsThem() throws Exception {
        // The server's clock is set so the units it serves come from a known time. Moving it on by
        // 60000 below makes it serve them at new positions.
        StubServer.setClock(1_000_000_000L);
        launch();
        select(R.id.spinner_lines, LINEA_4);
        select(R.id.spinner_ramales, 2);
        // advance() moves only the looper clock, letting the first scheduled poll run.
        advance(1000);
        waitFor(() -> !units().isEmpty());
        List<Marker> units = units();
        List<LatLng> before = new ArrayList<>();
        for (Marker unit : units) {
            // Unit titles are "Unidad " followed by the branch tag.
            assertTrue(unit.getTitle().startsWith("Unidad 4mercofrut-"));
            before.add(unit.getPosition());
        }

        StubServer.setClock(1_000_060_000L);
        advance(2000);
        waitFor(() -> !units.get(0).getPosition().equals(before.get(0)));
        // The same Marker objects come back, so units are moved rather than removed and added
        // again.
        assertEquals(units, units());

        tap(R.id.button_toggle_units);
        assertTrue(units().isEmpty());
        // Four seconds, which is two poll periods, pass with units off, and no unit marker comes
        // back.
        advance(4000);
        Thread.sleep(300);
        idle();
        assertTrue(units().isEmpty());

        // switched off across a pause, they come back when switched on
        controller.pause().resume();
        tap(R.id.button_toggle_units);
        advance(2000);
        waitFor(() -> !units().isEmpty());
    }

    @Test
    public void stopsToggleShowsTheBranchStopsAndHidesThemOnTheNextPress() throws Exception {
        launch();
        select(R.id.spinner_lines, LINEA_4);
        select(R.id.spinner_ramales, 2);
        // The stops toggle loads the chosen branch's stops as markers titled "Parada...".
        tap(R.id.button_toggle_stops);
        waitFor(() -> !stops().isEmpty());
        List<String> route = routes(catalog.getLine(LINEA_4).ramals.subList(1, 2)).get(0);
        // The first and last stops sit on the first and last points of the branch's first route
        // segment.
        assertEquals(route.get(0), key(stops().get(0).getPosition()));
        assertEquals(route.get(route.size() - 1), key(stops().get(stops().size() - 1).getPosition()));

        tap(R.id.button_toggle_stops);
        assertTrue(stops().isEmpty());
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheLineAndTheTrip() throws Exception {
        launch();
        select(R.id.spinner_lines, LINEA_4);
        select(R.id.spinner_ramales, 2);
        tap(R.id.button_toggle_fav);
        // A line favourite's row reads "Linea: <line>\nRamal: <branch>". Pressing the toggle again
        // removes it.
        assertEquals("[Linea: Linea 4\nRamal: Mercofrut]", list(R.id.fav_button).toString());
        tap(R.id.button_toggle_fav);
        assertEquals("[]", list(R.id.fav_button).toString());

        search("Plaza Indep", "Mercofrut");
        tap(R.id.button_toggle_fav);
        // The branch shown in the search results is the one saved with the trip.
        Stop shown = (Stop) ((Spinner) home.findViewById(R.id.list_ramales)).getSelectedItem();
        assertEquals("[Desde: Plaza Independencia, San Miguel de Tucum\u00e1n, Tucum\u00e1n, Argentina | Hasta: Mercofrut, San Miguel de Tucum\u00e1n, Tucum\u00e1n, Argentina"
                + " | Recorrido | " + shown.group + " - " + shown.name + "]", list(R.id.fav_button).toString());
        tap(R.id.button_toggle_fav);
        assertEquals("[]", list(R.id.fav_button).toString());
    }

    @Test
    public void searchMarksBothEndsListsTheBranchesDrawsTheFirstRecordsItAndJoinsTheStops() throws Exception {
        launch();
        search("Plaza Indep", "Mercofrut");
        // Each end marker reads as its title and "lat,lon".
        assertEquals("Desde -26.8303,-65.2038 Hasta -26.868,-65.206", markers());

        Spinner found = home.findViewById(R.id.list_ramales);
        assertEquals(View.VISIBLE, found.getVisibility());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < found.getCount(); i++) {
            rows.add(texts(found.getAdapter().getView(i, null, found)));
        }
        // The rows are sorted so the check does not depend on the spinner's order.
        rows.sort(null);
        assertEquals("[Linea 102 | Barrio Los Pinos, Linea 4 | Mercofrut]", rows.toString());
        String firstTag = ((Stop) found.getSelectedItem()).tag;
        for (Line line : catalog.lines) {
            for (Stop branch : line.ramals) {
                // The selected branch's single route segment is the first polyline drawn.
                if (branch.tag.equals(firstTag)) assertEquals(routes(List.of(branch)), drawn().subList(0, 1));
            }
        }

        // Polylines after the route are connectors from each end to a nearby stop. They appear
        // only once the stops arrive from the server.
        waitFor(() -> map.getPolylines().size() >= 3);
        Set<String> connectors = new TreeSet<>();
        for (Polyline line : map.getPolylines().subList(1, map.getPolylines().size())) {
            float[] length = new float[1];
            LatLng end = line.getPoints().get(0), stop = line.getPoints().get(1);
            Location.distanceBetween(end.latitude, end.longitude, stop.latitude, stop.longitude, length);
            // Each connector is under 250 m long.
            assertTrue(length[0] < 250);
            connectors.add(Integer.toHexString(line.getColor()) + " from " + key(end));
        }
        // Colours in ARGB hex: the connector from the origin is opaque blue (ff0000ff) and the one
        // from the destination opaque red (ffff0000).
        assertEquals("[ff0000ff from -26.8303,-65.2038, ffff0000 from -26.868,-65.206]", connectors.toString());

        // The search also records a single history row with both full place names.
        assertEquals("[Desde: Plaza Independencia, San Miguel de Tucum\u00e1n, Tucum\u00e1n, Argentina"
                + " | Hasta: Mercofrut, San Miguel de Tucum\u00e1n, Tucum\u00e1n, Argentina]", list(R.id.history_button).toString());
    }

    @Test
    public void swapWithOnlyTheOriginChosenMakesItTheDestination() throws Exception {
        launch();
        search("Plaza Indep", null);
        // change_position swaps the ends. With only an origin chosen, that origin becomes the
        // destination marker.
        home.findViewById(R.id.change_position).performClick();
        idle();
        assertEquals("Hasta -26.8303,-65.2038", markers());
    }

    @Test
    public void searchWithNoBranchBetweenThePlacesSaysSo() throws Exception {
        launch();
        search("Mercofrut", "Ciudad Univ");
        assertEquals("No se encontraron recorridos entre los puntos indicados.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(View.GONE, home.findViewById(R.id.list_ramales).getVisibility());
        // With no branch found, both the results spinner and its ripple are hidden.
        assertEquals(View.GONE, home.findViewById(R.id.lripple).getVisibility());
    }

    @Test
    public void searchFavouriteAndHistoryStillWorkAfterTheScreenWasStoppedAndStartedAgain() throws Exception {
        launch();
        list(R.id.history_button);
        // Opening the history list and then cycling Home through stop and restart checks that
        // search, favourites and history still respond afterwards.
        controller.pause().stop().restart().resume();
        idle();

        search("Plaza Indep", "Mercofrut");
        assertEquals(View.VISIBLE, home.findViewById(R.id.list_ramales).getVisibility());
        tap(R.id.button_toggle_fav);
        assertEquals(1, list(R.id.fav_button).size());
        assertEquals(1, list(R.id.history_button).size());
    }

    @Test
    public void aSingleBranchLineChosenAfterABranchIsPolledAndHidesTheBranchToggles() throws Exception {
        launch();
        select(R.id.spinner_lines, LINEA_4);
        select(R.id.spinner_ramales, 2);
        select(R.id.spinner_lines, LINEA_103);
        // After a branch of Linea 4, choosing single-branch Linea 103 hides the stop and favourite
        // toggles. Polling then switches to 103's units.
        assertEquals(View.GONE, home.findViewById(R.id.toggle_stops).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.toggle_fav).getVisibility());
        advance(1000);
        waitFor(() -> !units().isEmpty());
        for (Marker unit : units()) {
            assertTrue(unit.getTitle(), unit.getTitle().startsWith("Unidad 103-"));
        }
    }

    @Test
    public void stopsToggleShowsTheNewBranchStopsAfterTheBranchChangedWhileTheyWereShown() throws Exception {
        launch();
        select(R.id.spinner_lines, LINEA_4);
        select(R.id.spinner_ramales, 1);
        tap(R.id.button_toggle_stops);
        waitFor(() -> !stops().isEmpty());
        select(R.id.spinner_ramales, 2);
        assertTrue(stops().isEmpty());

        tap(R.id.button_toggle_stops);
        waitFor(() -> !stops().isEmpty());
        assertEquals(routes(catalog.getLine(LINEA_4).ramals.subList(1, 2)).get(0).get(0), key(stops().get(0).getPosition()));
    }

    @Test
    public void unitsSwitchedOnInSearchModeAreThoseOfTheFoundBranch() throws Exception {
        launch();
        search("Plaza Indep", "Ciudad Univ");
        // Units start switched on, so the first tap turns them off and the second turns them on
        // again for the branch the search found.
        tap(R.id.button_toggle_units);
        tap(R.id.button_toggle_units);
        advance(2000);
        waitFor(() -> !units().isEmpty());
        for (Marker unit : units()) {
            assertTrue(unit.getTitle(), unit.getTitle().startsWith("Unidad 17alem-"));
        }
    }

    // --- helpers

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // The same intent the launcher sends, so Home starts as it would from the home screen.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private void launch() {
        controller = Robolectric.buildActivity(Home.class, launcher()).setup();
        home = controller.get();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        controller.windowFocusChanged(true);
        GoogleMap[] ready = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.map)).getMapAsync(m -> ready[0] = m);
        idle();
        // map stays null if the getMapAsync callback has not run by the idle above.
        map = ready[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) {
        // Runs the tasks due within that span of looper time; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s of wall time, before the final assert fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void select(int spinner, int position) {
        ((Spinner) home.findViewById(spinner)).setSelection(position);
        // The idle lets the posted selection callback run before the caller checks the map.
        idle();
    }

    /** A user's tap on a toggle: touch down and up on its ripple, then its animation drawn frame by frame to its end. */
    private void tap(int rippleId) {
        advance(20);
        RippleView ripple = home.findViewById(rippleId);
        // The ripple must be laid out, because Bitmap.createBitmap rejects a zero width or height.
        assertTrue(ripple.isShown() && ripple.getWidth() > 0);
        float x = ripple.getWidth() / 2f, y = ripple.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(ripple.getWidth(), ripple.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws rippleDuration / frameRate + 1 frames, advancing one frame period after each.
        for (int frame = 0; frame <= ripple.getRippleDuration() / ripple.getFrameRate(); frame++) {
            ripple.draw(canvas);
            advance(ripple.getFrameRate());
        }
    }

    /** In search mode, types each place (the second may be left out), waits for its suggestions and picks the first. */
    private void search(String from, String to) throws InterruptedException {
        // Switches the screen into search mode before the place fields are used.
        home.findViewById(R.id.lines_button_with_gps).performClick();
        idle();
        for (int i = 0; i < (to == null ? 1 : 2); i++) {
            AutoCompleteTextView field = home.findViewById(i == 0 ? R.id.autocomplete_from : R.id.autocomplete_to);
            boolean[] suggested = {false};
            // Flags the first data change in the field's adapter, meaning its suggestions have
            // arrived.
            DataSetObserver observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    suggested[0] = true;
                }
            };
            field.getAdapter().registerDataSetObserver(observer);
            field.requestFocus();
            field.setText(i == 0 ? from : to);
            waitFor(() -> suggested[0]);
            field.getAdapter().unregisterDataSetObserver(observer);
            // the field opens its list itself only in a visible window, which Robolectric's is not
            field.showDropDown();
            idle();
            ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
            // The popup's own window is marked visible too, so its list builds rows for
            // performItemClick(0) to pick.
            list.getListView().getViewRootImpl().dispatchAppVisibility(true);
            idle();
            list.performItemClick(0);
            idle();
        }
    }

    /** Opens the history or favourites list from the menu and returns the texts of its rows. */
    private List<String> list(int button) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<ListHistFav> screen = Robolectric.buildActivity(ListHistFav.class, intent).setup();
        ListView rows = screen.get().findViewById(R.id.listview);
        List<String> texts = new ArrayList<>();
        // A null adapter yields an empty list.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            texts.add(texts(rows.getAdapter().getView(i, null, rows)));
        }
        // The list screen is torn down without handing any result back to Home.
        screen.pause().stop().destroy();
        return texts;
    }

    private List<Marker> markersTitled(String title) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Matches titles by prefix and skips markers that have no title.
            if (marker.getTitle() != null && marker.getTitle().startsWith(title)) found.add(marker);
        }
        return found;
    }

    private List<Marker> units() {
        return markersTitled("Unidad ");
    }

    private List<Marker> stops() {
        return markersTitled("Parada");
    }

    private String markers() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : map.getMarkers()) {
            text.append(text.length() > 0 ? " " : "").append(marker.getTitle()).append(' ').append(key(marker.getPosition()));
        }
        return text.toString();
    }

    private static String key(LatLng point) {
        // Joins the two doubles as Java prints them, for example "-26.8303,-65.2038".
        return point.latitude + "," + point.longitude;
    }

    private static List<String> points(Polyline polyline) {
        List<String> points = new ArrayList<>();
        for (LatLng point : polyline.getPoints()) points.add(key(point));
        return points;
    }

    private List<List<String>> drawn() {
        List<List<String>> lines = new ArrayList<>();
        for (Polyline polyline : map.getPolylines()) lines.add(points(polyline));
        return lines;
    }

    /** The branches' raw route files, one list of points per segment. */
    private static List<List<String>> routes(List<Stop> branches) throws Exception {
        List<List<String>> lines = new ArrayList<>();
        for (Stop branch : branches) {
            InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(branch.resourceId);
            // The "\A" delimiter reads the whole stream as one token. "route" is an array of
            // segments, and each segment is an array of [lat, lon] pairs.
            JSONArray route = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("route");
            for (int i = 0; i < route.length(); i++) {
                List<String> points = new ArrayList<>();
                for (int j = 0; j < route.getJSONArray(i).length(); j++) {
                    JSONArray p = route.getJSONArray(i).getJSONArray(j);
                    points.add(key(new LatLng(p.getDouble(0), p.getDouble(1))));
                }
                lines.add(points);
            }
        }
        return lines;
    }

    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and the tree is walked depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static View find(View view, String text) {
        // Returns the first TextView, depth-first, whose text equals the given string exactly, or
        // null if there is none. Unlike collect(), it also searches hidden views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
