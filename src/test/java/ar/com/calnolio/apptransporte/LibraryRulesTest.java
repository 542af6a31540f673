/*
 * Robolectric tests of the database, catalog, overlay, settings and balance-page helpers that the
 * screens build on. Each test makes its own helper objects against the Robolectric application,
 * and the only link between tests is that application. DatabaseHelper is written, closed and
 * opened again to check what a restart keeps. The results of findRoutes are turned into "group
 * tag" strings by tags() and compared as sets built by setOf(), so their order plays no part. The
 * catalog test checks both ways: each catalog branch must parse from its raw route resource, and
 * each line/branch pair in the database file must exist in the catalog.
 */
package ar.com.calnolio.apptransporte;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.tucumantransporte.R;
import ar.com.calnolio.apptransporte.api.ApiClient;
import ar.com.calnolio.apptransporte.database.DatabaseHelper;
import ar.com.calnolio.apptransporte.database.TripRecord;
import ar.com.calnolio.apptransporte.lines.IdTable;
import ar.com.calnolio.apptransporte.lines.Line;
import ar.com.calnolio.apptransporte.lines.LineCatalog;
import ar.com.calnolio.apptransporte.lines.Stop;
import ar.com.calnolio.apptransporte.model.BusLinePath;
import ar.com.calnolio.apptransporte.overlay.PolylineOverlay;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.landaren.util.BalanceChecker;
import com.landaren.util.SettingsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the library parts that the screens rest on (DatabaseHelper, LineCatalog/IdTable, PolylineOverlay, SettingsStore, TextUtilsPlus). */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
    /**
     * Two fixed coordinate pairs used by the history, route and overlay tests. The route test also
     * shifts the second pair by 0.0085 degrees in both latitude and longitude.
     */
    private static final double PLAZA_LAT = -26.8303, PLAZA_LON = -65.2038, MERCO_LAT = -26.868, MERCO_LON = -65.206;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void historyKeepsOneRowPerTripAndFavouritesBelongToTheirBranch() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.addHistory("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON);
        // The same trip is added a second time and must still leave a single row, which is why the
        // reopened history holds 2 rows after three calls and not 3.
        db.addHistory("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON);
        db.addHistory("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Plaza Urquiza", -26.819, -65.202);
        // The trailing 6 is part of what identifies a favourite. isFavorite below is given the
        // same endpoints with 6 and with 45, and only 6 matches.
        db.addFavorite("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON, 6);
        db.close();

        // a second open (the app's next start) keeps them: the shipped database is copied once
        db = new DatabaseHelper(app);
        // The history is read from a second helper instance, so it comes from storage and not from
        // anything held by the first instance.
        List<TripRecord> history = db.getHistory();
        assertEquals(2, history.size());
        // The test expects the latest trip first: the third addHistory call, to the other
        // destination, sits at index 0.
        assertEquals("Plaza Urquiza", history.get(0).addressTo);
        assertTrue(db.isFavorite("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON, 6));
        // The same endpoints with a different last argument are not a favourite, so matching uses
        // the endpoints and that number together.
        assertFalse(db.isFavorite("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON, 45));

        // Deleting by historyId removes only that one row. The row left is the trip that was added
        // twice.
        db.deleteHistory(history.get(0).historyId);
        assertEquals("Mercofrut", db.getHistory().get(0).addressTo);
        assertEquals(1, db.getHistory().size());
        db.removeFavorite("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON, 6);
        assertFalse(db.isFavorite("Plaza Independencia", PLAZA_LAT, PLAZA_LON, "Mercofrut", MERCO_LAT, MERCO_LON, 6));
        // After the single favourite is removed, the full list is expected to be empty and not
        // just missing that trip.
        assertTrue(db.getFavorites().isEmpty());
        db.close();
    }

    @Test
    public void findRoutesWidensTheBoxUpToItsLastMarginAndMayFindNothing() {
        DatabaseHelper db = new DatabaseHelper(app);
        // The first call uses the exact endpoints, and both branches are expected.
        assertEquals(setOf("Linea 4 4mercofrut", "Linea 102 102lospinos"),
                tags(db.findRoutes(PLAZA_LAT, PLAZA_LON, MERCO_LAT, MERCO_LON)));
        // 0.0085 degrees off both routes: found only by the last box (0.009)
        assertEquals(setOf("Linea 4 4mercofrut", "Linea 102 102lospinos"),
                tags(db.findRoutes(PLAZA_LAT, PLAZA_LON, MERCO_LAT - 0.0085, MERCO_LON - 0.0085)));
        // Mercofrut -> Ciudad Universitaria: no branch passes near both
        assertTrue(db.findRoutes(MERCO_LAT, MERCO_LON, -26.798, -65.238).isEmpty());
        db.close();
    }

    @Test
    public void everyBranchOfTheCatalogAndTheDatabaseCanBeDrawn() throws Exception {
        // The helper is opened and closed before transporte.db is opened directly in read-only
        // mode below, so that open does not depend on the order the tests run in.
        DatabaseHelper helper = new DatabaseHelper(app);
        helper.close();
        LineCatalog catalog = new LineCatalog();
        // For each line, idAt is called with the line's last branch index and its result is
        // discarded. The call only has to succeed, for example with index 2 for a line with three
        // branches.
        for (Line line : catalog.lines) {
            // "Todos" draws the branches with colours 0..n-1 of IdTable
            IdTable.idAt(line.ramals.size() - 1);
            for (Stop branch : line.ramals) {
                // Each branch's raw resource is parsed with the shared mapper into BusLinePath.
                // The route must have at least one entry, and its first entry must hold more than
                // one element.
                BusLinePath path = ApiClient.getMapper().readValue(app.getResources().openRawResource(branch.resourceId), BusLinePath.class);
                assertTrue(line.name + " " + branch.tag, path.route.length > 0 && path.route[0].length > 1);
            }
        }
        // a branch found in the database is drawn from the catalog's branch of the same line name and tag
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("transporte.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Each ramal row is joined to its line through ramal.ln = linea.id, giving the line name
        // and the branch tag.
        Cursor c = db.rawQuery("SELECT l.ln, m.tag FROM linea l INNER JOIN ramal m ON l.id = m.ln", null);
        Set<String> known = new HashSet<>();
        // The key is the line name, a space and the tag: the same shape built from each query row
        // in the loop below.
        for (Line line : catalog.lines) for (Stop branch : line.ramals) known.add(line.name + " " + branch.tag);
        // The row count must be positive so the check loop cannot pass without checking anything.
        assertTrue(c.getCount() > 0);
        while (c.moveToNext()) assertTrue(c.getString(0) + " " + c.getString(1), known.contains(c.getString(0) + " " + c.getString(1)));
        c.close();
        db.close();
    }

    @Test
    public void routeOverlayDrawsInItsColourSkipsBoundsWithoutPointsAndTogglesWhatItStored() {
        // MapView needs onCreate before getMapAsync. The callback only runs once the main looper
        // is idled, and the one-slot array lets the lambda hand the map out.
        MapView view = new MapView(app, null);
        view.onCreate((Bundle) null);
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        PolylineOverlay overlay = new PolylineOverlay(map[0], null, false, 0);
        // Toggling before any route was shown must leave the map without polylines.
        overlay.toggle(map[0]);
        assertTrue(map[0].getPolylines().isEmpty());
        // A route with no points goes first. Only one polyline exists after both calls, so the
        // empty route adds none.
        overlay.showRoutes(map[0], new double[][][]{{}});
        overlay.showRoutes(map[0], new double[][][]{{{PLAZA_LAT, PLAZA_LON}, {MERCO_LAT, MERCO_LON}}});
        assertEquals(1, map[0].getPolylines().size());
        // The drawn line takes the colour at index 0 of IdTable.
        assertEquals(IdTable.idAt(0), map[0].getPolylines().get(0).getColor());
        // The first toggle removes what was drawn. The second toggle restores the stored route
        // with both of its points.
        overlay.toggle(map[0]);
        assertTrue(map[0].getPolylines().isEmpty());
        overlay.toggle(map[0]);
        assertEquals(2, map[0].getPolylines().get(0).getPoints().size());
    }

    @Test
    public void settingsStartOnANormalMapWithoutTrackingAndTheLabelsGiveTheirMapTypes() {
        SettingsStore settings = new SettingsStore(app);
        // Robolectric starts each test with empty preferences, so these are the defaults the store
        // gives when nothing has been saved.
        assertEquals(SettingsStore.MapType.NORMAL, settings.getMapType());
        assertFalse(settings.isTrackingPosition());
        // the Settings spinner picks MapType.values()[position]; the map types are the maps' own constants
        String[] labels = app.getResources().getStringArray(R.array.map_types);
        String[] expected = {"Normal 1", "Híbrido 4", "Satélite 2", "Relieve 3"};
        // Each label is paired with the MapType at the same index. For example, index 1 must read
        // "Híbrido 4".
        for (int i = 0; i < labels.length; i++) {
            settings.setMapType(SettingsStore.MapType.values()[i]);
            // The value is read back through a new SettingsStore, so setMapType must persist the
            // choice and not just keep it in the instance.
            assertEquals(expected[i], labels[i] + " " + new SettingsStore(app).getMapType().value);
        }
        // This is checked after the loop so that an extra or a missing label also fails; the loop
        // alone only covers the labels present.
        assertEquals(expected.length, labels.length);
    }

    @Test
    public void balancePageFieldsComeFromTheirOwnRowsAndMissingOnesStayDashes() {
        // Each value sits in the td of a row whose th names the field. A newline separates the
        // balance row from the next row.
        String page = "<table><tr><th>Número de tarjeta</th><td>60612345</td></tr>"
                + "<tr><th>Tipo de tarjeta</th><td>Comun</td></tr><tr><th>Estado</th><td>Activa</td></tr>"
                + "<tr><th>Saldo tarjeta</th><td>$ 152.50</td></tr>\n"
                + "<tr><th>Información luego de la transacción del día</th><td>12/03/2024 08:15</td></tr></table>";
        BalanceChecker.Balance balance = BalanceChecker.Balance.parse(page);
        // toString joins the five fields with " | " in this order: number, type, state, balance,
        // last-transaction info. The "$ " prefix is not part of the balance.
        assertEquals("60612345 | Comun | Activa | 152.50 | 12/03/2024 08:15", balance.toString());

        // Only the state row yields a value. The balance text holds no amount and shows as "-",
        // like the rows that are absent.
        balance = BalanceChecker.Balance.parse("<tr><th>Estado</th><td>Activa</td></tr><tr><th>Saldo tarjeta</th><td>sin datos</td></tr>");
        assertEquals("- | - | Activa | - | -", balance.toString());
    }

    /**
     * Reduces each found branch to "group tag" so results compare as a set, whatever their order
     * and even with duplicates.
     */
    private static Set<String> tags(List<Stop> stops) {
        Set<String> tags = new HashSet<>();
        for (Stop s : stops) tags.add(s.group + " " + s.tag);
        return tags;
    }

    private static Set<String> setOf(String... items) {
        return new HashSet<>(java.util.Arrays.asList(items));
    }
}
