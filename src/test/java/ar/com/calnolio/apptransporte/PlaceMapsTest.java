/*
 * Robolectric tests of the four place maps reached from the Home menu, with a local StubServer
 * started for each test on the port found in smt_base_url. Each test stores a map type, and in
 * some cases tracking, in SettingsStore before openFromMenu builds the screen, and then gets the
 * GoogleMap through mapOf. Expected markers are read directly from raw resources or from the
 * pharmacies endpoint. raw() and onDuty() turn them into "title|snippet" strings so they compare
 * in order with texts(map). moveTo delivers a GPS fix to check whether the camera follows the
 * position.
 */
package ar.com.calnolio.apptransporte;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.activity.Card;
import ar.com.calnolio.apptransporte.activity.Home;
import ar.com.calnolio.apptransporte.activity.Hospital;
import ar.com.calnolio.apptransporte.activity.Pharmacy;
import ar.com.calnolio.apptransporte.activity.Police;
import ar.com.calnolio.apptransporte.api.ApiClient;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.landaren.util.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubhost.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place maps opened from the menu: cards, pharmacies on duty, hospitals and police. */
@RunWith(RobolectricTestRunner.class)
public class PlaceMapsTest {

    @Before
    public void setUp() {
        // The port is the digits between the last colon and the slash after them in the base URL.
        StubServer.start(Integer.parseInt(App.getInstance().getString(R.string.smt_base_url).replaceAll(".*:(\\d+)/.*", "$1")));
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    // Opens the screen of a menu entry from the map screen, as a user does.
    private static <T extends Activity> ActivityController<T> openFromMenu(int entry, Class<T> screen) {
        // Home is set up and idled before the menu is opened so that the menu buttons are in place
        // when clicked.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        home.findViewById(R.id.menu_button).performClick();
        idle();
        home.findViewById(entry).performClick();
        // The started intent is only recorded. The screen is built from it after its target class
        // is checked.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idling runs work posted during setup before the test looks at the map.
        idle();
        return controller;
    }

    /**
     * Returns null if the getMapAsync callback has not run after idling.
     */
    private static GoogleMap mapOf(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 100 rounds of a 50 ms real sleep followed by an idle, about 5 seconds in all, so that
     * responses from other threads can arrive. It returns without failing, and callers assert
     * afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Markers in the map's order, each as title, a bar, then snippet.
     */
    private static List<String> texts(GoogleMap map) {
        List<String> texts = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            texts.add(marker.getTitle() + "|" + marker.getSnippet());
        }
        return texts;
    }

    /**
     * Each element of the raw JSON array becomes "name|address", the same shape texts() builds
     * from markers.
     */
    private static List<String> raw(int id) throws Exception {
        List<String> texts = new ArrayList<>();
        try (InputStream in = App.getInstance().getResources().openRawResource(id)) {
            for (JsonNode point : ApiClient.getMapper().readTree(in)) {
                texts.add(point.get("name").asText() + "|" + point.get("address").asText());
            }
        }
        return texts;
    }

    /**
     * Builds each snippet in parts: "Tel.: " plus the phone and a newline only when the phone is
     * not null, then the address and a newline only when present, then the city, which is always
     * there. For example, a null phone gives "name|address\ncity".
     */
    private static List<String> onDuty(LocalDate date) throws Exception {
        List<String> texts = new ArrayList<>();
        // LocalDate's toString gives ISO yyyy-MM-dd, which is the form sent in the date query.
        for (JsonNode p : ApiClient.getMapper().readTree(new URL(App.getInstance().getString(R.string.smt_base_url)
                + "pharmacies?date=" + date))) {
            texts.add(p.get("name").asText() + "|" + (p.get("phone").isNull() ? "" : "Tel.: " + p.get("phone").asText() + "\n")
                    + (p.get("address").isNull() ? "" : p.get("address").asText() + "\n") + p.get("city").asText());
        }
        return texts;
    }

    private static void moveTo(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set, so the fix is current
        // by either clock.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    @Test
    public void cardsShowTheirPlacesWithTheSettingsMapTypeAndFollowTheLocation() throws Exception {
        SettingsStore settings = App.getInstance().getSettings();
        // Both settings are stored before the screen opens, because the screen reads them when it
        // starts.
        settings.setMapType(SettingsStore.MapType.SATELLITE);
        settings.setTrackMyPosition(true);
        ActivityController<Card> card = openFromMenu(R.id.cards_button, Card.class);
        GoogleMap map = mapOf(card.get());

        assertEquals(raw(R.raw.cards), texts(map));
        assertEquals(SettingsStore.MapType.SATELLITE.value, map.getMapType());
        // The test uses the second marker for the info window check.
        Marker marker = map.getMarkers().get(1);
        // The info window is the custom layout, with its title and text views filled from the
        // marker.
        marker.showInfoWindow();
        View window = marker.getInfoWindow();
        assertEquals(marker.getTitle(), ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals(marker.getSnippet(), ((TextView) window.findViewById(R.id.text)).getText().toString());

        moveTo(-26.81, -65.25);
        // Tracking is on, so the camera centres on the fix at zoom 12.
        assertEquals(-26.81, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);

        // leaving the screen and coming back keeps one marker per place
        card.pause().resume();
        // After pause and resume, the marker list must match the raw file again, with no place
        // shown twice.
        idle();
        assertEquals(raw(R.raw.cards), texts(map));
    }

    @Test
    public void pharmaciesShowTodaysOnDutyAndThoseOfAPickedDate() throws Exception {
        SettingsStore settings = App.getInstance().getSettings();
        // Hybrid is stored here so this screen is checked with a different type from the cards
        // test.
        settings.setMapType(SettingsStore.MapType.HYBRID);
        settings.setTrackMyPosition(true);
        Pharmacy pharmacy = openFromMenu(R.id.pharmacy_button, Pharmacy.class).get();
        GoogleMap map = mapOf(pharmacy);
        assertEquals(SettingsStore.MapType.HYBRID.value, map.getMapType());
        // The fix is delivered before the markers load, and the camera must already follow it.
        moveTo(-26.81, -65.25);
        assertEquals(-65.25, map.getCameraPosition().target.longitude, 1e-9);
        LocalDate today = LocalDate.now();
        List<String> expected = onDuty(today);
        // Markers arrive from the network, so the test waits until they match the endpoint's list
        // for today.
        idleUntil(() -> texts(map).equals(expected));
        assertEquals(expected, texts(map));
        TextView panel = pharmacy.findViewById(R.id.panel_date);
        // The date panel shows the current day as dd/MM/yyyy.
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), panel.getText().toString());

        // a day with a pharmacy without phone, then one with a pharmacy without address
        for (LocalDate day : new LocalDate[]{LocalDate.of(2024, 3, 7), LocalDate.of(2024, 3, 8)}) {
            // Clicking the panel opens a DatePickerDialog, which is taken as the latest dialog
            // shown.
            panel.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from 0, hence getMonthValue() - 1.
            picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The expected list for the picked day is read from the endpoint with the same date
            // query.
            List<String> ofDay = onDuty(day);
            idleUntil(() -> texts(map).equals(ofDay));
            assertEquals(ofDay, texts(map));
            assertEquals(day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), panel.getText().toString());
        }
    }

    @Test
    public void hospitalsShowTheirPointsAndStayPutWithTrackingOff() throws Exception {
        App.getInstance().getSettings().setMapType(SettingsStore.MapType.TERRAIN);
        ActivityController<Hospital> hospital = openFromMenu(R.id.hospital_button, Hospital.class);
        GoogleMap map = mapOf(hospital.get());
        assertEquals(raw(R.raw.hospitales), texts(map));
        assertEquals(SettingsStore.MapType.TERRAIN.value, map.getMapType());
        // Tracking is not turned on in this test, and preferences start empty, so the camera
        // longitude must stay exactly the same after a fix.
        double longitude = map.getCameraPosition().target.longitude;
        moveTo(-26.81, -65.25);
        assertEquals(longitude, map.getCameraPosition().target.longitude, 0);

        // Pausing and resuming must not add a second set of markers.
        hospital.pause().resume();
        idle();
        assertEquals(raw(R.raw.hospitales), texts(map));
    }

    @Test
    public void policeShowTheirPointsThroughTheHospitalMap() throws Exception {
        Police police = openFromMenu(R.id.police_button, Police.class).get();
        // Police hosts Hospital's fragment in its container and feeds it the points from its own
        // raw file.
        assertTrue(police.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Hospital.HospitalFragment);
        assertEquals(raw(R.raw.policias), texts(mapOf(police)));
    }
}
