/*
 * Robolectric tests of the history and favourites list (ListHistFav) as it is reached from and
 * returns to the Home map screen. Each test seeds rows through DatabaseHelper and opens the list
 * with openFromMenu(), which captures Home's started-for-result intent in the request field and
 * stops Home. The test then acts on a row. backOnMap() replays the list's result into Home with
 * that same request and waits on the map for the search or line it asked for. openFromMenu() must
 * therefore run before backOnMap(). StubServer runs for each test because Home fetches nearby
 * stops after a search.
 */
package ar.com.calnolio.apptransporte;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.tucumantransporte.R;
import ar.com.calnolio.apptransporte.activity.Home;
import ar.com.calnolio.apptransporte.activity.ListHistFav;
import ar.com.calnolio.apptransporte.database.DatabaseHelper;
import ar.com.calnolio.apptransporte.lines.Line;
import ar.com.calnolio.apptransporte.lines.Stop;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import stubhost.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History and favourites, run from the map screen's menu and back. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFavouritesTest {
    /**
     * Ends of the repeated search. assertSearchMadeAgain() compares marker positions to these
     * exact doubles.
     */
    private static final double PLAZA_LAT = -26.8303, PLAZA_LON = -65.2038, MERCO_LAT = -26.868, MERCO_LON = -65.206;

    private ActivityController<Home> homeCtl;
    private Home home;
    private DatabaseHelper db;
    /**
     * The intent Home started for a result, kept so backOnMap() can hand the result back against
     * it.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() {
        StubServer.start();
        homeCtl = Robolectric.buildActivity(Home.class).setup();
        home = homeCtl.get();
        idle();
        db = new DatabaseHelper(home);
    }

    @After
    public void tearDown() {
        db.close();
        StubServer.stop();
    }

    @Test
    public void historyShowsTheLastTenNewestFirstAndAPickSearchesAgain() {
        // Eleven filler trips plus one more make twelve. The list shows ten, newest first, so
        // Lugar 1 and Lugar 2 drop off and row 9 is Lugar 3. Each filler starts 0.001 further
        // south, so every start is distinct.
        for (int i = 1; i <= 11; i++) {
            db.addHistory("Lugar " + i, -26.81 - i / 1000.0, -65.2, "Destino " + i, -26.85, -65.21);
        }
        db.addHistory("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON);

        ListHistFav list = openFromMenu(R.id.history_button);
        ListAdapter rows = listView(list).getAdapter();
        assertEquals(10, rows.getCount());
        assertEquals("Desde: Plaza Independencia", text(row(list, 0), R.id.txtfrom));
        assertEquals("Hasta: Mercofrut", text(row(list, 0), R.id.txtto));
        assertEquals("Desde: Lugar 3", text(row(list, 9), R.id.txtfrom));

        // Clicking a history row's xxx view searches that trip again from the map.
        row(list, 0).findViewById(R.id.xxx).performClick();
        assertSearchMadeAgain(backOnMap(list));
        // Searching again does not push the stored history count above ten.
        assertEquals(10, db.getHistory().size());
    }

    @Test
    public void deletingFromHistoryRemovesTheRowAndAnEmptyListSaysSo() {
        db.addHistory("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON);
        db.addHistory("Plaza Urquiza", -26.819, -65.202, "Mercofrut", MERCO_LAT, MERCO_LON);
        // With two history rows saved, the list built with createIntent(home, false) still shows
        // its error text.
        ListHistFav noFavourites = Robolectric.buildActivity(ListHistFav.class, ListHistFav.createIntent(home, false)).setup().get();
        assertEquals(View.VISIBLE, noFavourites.findViewById(R.id.txt_error).getVisibility());

        ListHistFav list = openFromMenu(R.id.history_button);
        View error = list.findViewById(R.id.txt_error);
        assertEquals(View.GONE, error.getVisibility());
        // Row 0 is the newest row, Plaza Urquiza. Deleting it leaves Plaza Independencia as the
        // only row.
        row(list, 0).findViewById(R.id.del).performClick();
        assertEquals(1, listView(list).getAdapter().getCount());
        assertEquals("Desde: Plaza Independencia", text(row(list, 0), R.id.txtfrom));
        row(list, 0).findViewById(R.id.del).performClick();
        assertEquals(0, listView(list).getAdapter().getCount());
        assertEquals(View.VISIBLE, error.getVisibility());
        // Deletions reach the database, not only the adapter.
        assertTrue(db.getHistory().isEmpty());
    }

    @Test
    public void aTripFavouriteShowsItsLineAndOpensThatSearchAgain() {
        // as the map's favourite toggle saves a trip: both ends and the shown branch's ramal id
        Stop shown = db.findRoutes(PLAZA_LAT, PLAZA_LON, MERCO_LAT, MERCO_LON).get(0);
        // The last argument stores the branch's routeId, which the list resolves back into a line
        // label.
        db.addFavorite("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON, shown.routeId);

        ListHistFav list = openFromMenu(R.id.fav_button);
        View row = row(list, 0);
        // A trip favourite's label is the branch's group and name joined by " - ".
        assertEquals(shown.group + " - " + shown.name, text(row, R.id.linea));
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout).getVisibility());
        // Favourite rows hide the delete button, and their layout view is the part that gets
        // clicked.
        assertEquals(View.GONE, row.findViewById(R.id.del).getVisibility());

        row.findViewById(R.id.layout).performClick();
        assertSearchMadeAgain(backOnMap(list));
        // The map's favourite toggle shows the favourite colour, because the trip it reopened is
        // saved.
        assertEquals(home.getColor(R.color.btnFav), color(home.findViewById(R.id.toggle_fav)));
    }

    @Test
    public void aLineFavouriteOpensLinesModeOnThatLineAndBranchWithTheToggleOn() {
        // as the toggle saves a line: "lines", line and branch positions of the spinners, a label
        db.addFavorite("Plaza Urquiza", -26.819, -65.202, "Mercofrut", MERCO_LAT, MERCO_LON, 45);
        // Being saved second, the line favourite is row 1. The trip saved first with route id 45
        // is shown below as "Linea 102 - Barrio Los Pinos".
        db.addFavorite("lines", 2, 2, "Linea: Linea 4\nRamal: Mercofrut", 0, 0, 1);

        ListHistFav list = openFromMenu(R.id.fav_button);
        View row = row(list, 1);
        assertEquals("Linea: Linea 4\nRamal: Mercofrut", text(row, R.id.linea));
        assertEquals(View.GONE, row.findViewById(R.id.txtfrom).getVisibility());
        // a trip bound into the recycled row of a line shows its ends again
        View recycled = listView(list).getAdapter().getView(0, row, listView(list));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.txtfrom).getVisibility());
        assertEquals("Linea 102 - Barrio Los Pinos", text(recycled, R.id.linea));
        // The row is fetched again because the previous view was reused for position 0.
        row = row(list, 1);

        row.findViewById(R.id.layout).performClick();
        GoogleMap map = backOnMap(list);
        assertEquals(View.VISIBLE, home.findViewById(R.id.panel_spinner).getVisibility());
        assertEquals("Linea 4", ((Line) ((Spinner) home.findViewById(R.id.spinner_lines)).getSelectedItem()).name);
        assertEquals("Mercofrut", ((Stop) ((Spinner) home.findViewById(R.id.spinner_ramales)).getSelectedItem()).name);
        // Lines mode draws only the chosen branch, which is one polyline.
        assertEquals(1, map.getPolylines().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toggle_fav).getVisibility());
        assertEquals(home.getColor(R.color.btnFav), color(home.findViewById(R.id.toggle_fav)));
    }

    /** Opens the list from the map screen's menu; the map screen stops behind it. */
    private ListHistFav openFromMenu(int button) {
        home.findViewById(button).performClick();
        request = shadowOf(home).getNextStartedActivityForResult();
        // Pausing and stopping Home matches it going behind the list.
        homeCtl.pause().stop();
        ListHistFav list = Robolectric.buildActivity(ListHistFav.class, request.intent).setup().get();
        idle();
        return list;
    }

    /** Hands the list's result back to the map screen as the framework does; returns its map. */
    private GoogleMap backOnMap(ListHistFav list) {
        assertTrue(list.isFinishing());
        homeCtl.restart();
        // The result is delivered against the original request intent so that Home can match it.
        shadowOf(home).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        homeCtl.resume();
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        // the stops near both ends arrive from the server and join them to the route
        for (int i = 0; i < 50 && (map[0] == null || map[0].getPolylines().size() < 3); i++) {
            idle();
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return map[0];
    }

    /** Plaza Independencia -> Mercofrut searched again: both ends marked, its two branches listed, one drawn. */
    private void assertSearchMadeAgain(GoogleMap map) {
        assertEquals("Plaza Independencia", text(home.getWindow().getDecorView(), R.id.autocomplete_from));
        List<String> ends = new ArrayList<>();
        // Each marker becomes "title lat lon" so both ends can be matched against the constants.
        for (Marker m : map.getMarkers()) ends.add(m.getTitle() + " " + m.getPosition().latitude + " " + m.getPosition().longitude);
        assertTrue(ends.toString(), ends.contains("Desde " + PLAZA_LAT + " " + PLAZA_LON) && ends.contains("Hasta " + MERCO_LAT + " " + MERCO_LON));
        Spinner branches = home.findViewById(R.id.list_ramales);
        assertEquals(View.VISIBLE, branches.getVisibility());
        // Plaza Independencia to Mercofrut finds two branches.
        assertEquals(2, branches.getAdapter().getCount());
        assertFalse(map.getPolylines().isEmpty());
    }

    private static ListView listView(Activity a) { return a.findViewById(R.id.listview); }

    /**
     * Builds a new row view each call (null convertView). Clicks on it still reach the adapter's
     * handlers.
     */
    private static View row(Activity a, int position) {
        ListView list = listView(a);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the view's background is a plain ColorDrawable.
     */
    private static int color(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
