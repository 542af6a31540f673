/*
 * Robolectric tests that drive the Balance activity end to end against StubServer, which serves
 * the captcha images and answers card queries. Each test opens the screen with open(), which waits
 * for the first captcha. It then fills both fields and presses query with query(), and spins the
 * main looper with idleUntil() until the screen reacts. The refresh button's spinning animation
 * shows whether a captcha load is still running, and the image's drawable class shows whether it
 * loaded. The tests cover captcha reloads and rotation, shown results, per-field errors, and
 * saving, offering and forgetting a card through SavedCardStore.
 */
package ar.com.calnolio.apptransporte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.activity.Balance;

import com.landaren.util.SavedCardStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubhost.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card balance screen against the balance site's stand-in, and saved cards. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    /**
     * Application context, used to look up expected strings and to query SavedCardStore from
     * outside the activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void stopServer() {
        // The delay is cleared before stopping, so a delay set by one test does not carry into the
        // next.
        StubServer.setDelay(0);
        StubServer.stop();
    }

    @Test
    public void captchaLoadsOnOpenAndRefreshAndStaysAcrossRotation() {
        ActivityController<Balance> screen = open();
        String first = StubServer.captchaAnswer();
        assertTrue(loaded(screen.get()));
        View refresh = screen.get().findViewById(R.id.refresh_button);
        refresh.performClick();
        // A repeat count of -1 (Animation.INFINITE) means the button keeps spinning while the
        // reload runs.
        assertEquals(-1, refresh.getAnimation().getRepeatCount());
        waitCaptcha(screen.get());
        assertTrue(loaded(screen.get()));
        String second = StubServer.captchaAnswer();
        // A different answer after refresh shows that the server served a second captcha.
        assertNotEquals(first, second);
        // After a rotation the screen shows the captcha last loaded, which the site expects.
        Bitmap shown = captcha(screen.get());
        // recreate() rebuilds the activity as a rotation does. The same Bitmap instance and an
        // unchanged server answer show that no new captcha was fetched.
        screen.recreate();
        waitCaptcha(screen.get());
        assertSame(shown, captcha(screen.get()));
        assertEquals(second, StubServer.captchaAnswer());
        // Opened again from the menu, the screen loads a fresh captcha.
        screen.pause().stop().destroy();
        open();
        // A new screen, unlike a recreated one, fetches a new captcha, so the server's answer
        // changes.
        assertNotEquals(second, StubServer.captchaAnswer());
    }

    @Test
    public void queryShowsResultThatSurvivesRotation() {
        ActivityController<Balance> screen = open();
        query(screen.get(), "987654321", StubServer.captchaAnswer());
        // The progress dialog is up while the query runs, and it is gone once the result view
        // exists.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> screen.get().findViewById(R.id.balance_amount) != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String[] expected = {"Saldo: $38.00", "Último viaje: 05/03/2024 17:40", "Estado: Activa", "Tipo: Estudiantil"};
        assertEquals(String.join("|", expected), result(screen.get()));
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.join("|", expected), result(screen.get()));
        // After a result the card input is no longer in the layout, including after recreation.
        assertNull(screen.get().findViewById(R.id.input_card_number));
    }

    @Test
    public void aQueryStillRunningWhenTheScreenRotatesShowsItsResult() {
        ActivityController<Balance> screen = open();
        // A 500 ms server delay keeps the query in flight across recreate(), so the rebuilt screen
        // must show the dialog and the result of the request already running.
        StubServer.setDelay(500);
        query(screen.get(), "987654321", StubServer.captchaAnswer());
        screen.recreate();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> screen.get().findViewById(R.id.balance_amount) != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Saldo: $38.00", ((TextView) screen.get().findViewById(R.id.balance_amount)).getText().toString());
    }

    @Test
    public void errorsGoToTheirFieldAndReloadTheCaptcha() {
        Activity a = open().get();
        EditText card = a.findViewById(R.id.input_card_number), captcha = a.findViewById(R.id.input_captcha);
        // Each row holds the card typed, the captcha typed (null means the right answer), the
        // expected card error and the expected captcha error. The last row runs with the server
        // stopped, so the query fails as unknown and no captcha can reload.
        String[][] cases = {
                {"123456789", "wrong", null, context.getString(R.string.balance_error_captcha)},
                {"42", null, context.getString(R.string.balance_error_cardnumber), null},
                {"111222333", null, context.getString(R.string.balance_error_cardnumber_disabled), null},
                {"123456789", null, context.getString(R.string.balance_error_unknown), null}};
        for (String[] c : cases) {
            if (c == cases[3]) {
                StubServer.stop();
            }
            String before = StubServer.captchaAnswer();
            query(a, c[0], c[1] != null ? c[1] : before);
            // Waits until either field has an error, because each case sets only one of them.
            idleUntil(() -> card.getError() != null || captcha.getError() != null);
            assertEquals(c[0], c[2], card.getError() == null ? null : card.getError().toString());
            assertEquals(c[0], c[3], captcha.getError() == null ? null : captcha.getError().toString());
            // The captcha field is emptied after every error.
            assertEquals("", captcha.getText().toString());
            waitCaptcha(a);
            // With the server up a new captcha loads and its answer changes. With the server
            // stopped the image stays unloaded and the answer is still the old one.
            assertEquals(c[0], c != cases[3], loaded(a));
            assertEquals(c[0], c == cases[3], before.equals(StubServer.captchaAnswer()));
        }
    }

    @Test
    public void savedCardIsNamedOfferedAndForgotten() {
        Activity a = open().get();
        query(a, "555000111", StubServer.captchaAnswer());
        idleUntil(() -> a.findViewById(R.id.save_card_button) != null);
        TextView button = a.findViewById(R.id.save_card_button);
        // An empty name saves nothing.
        nameDialog(button, "");
        // After an empty name the button still offers to save, and the store holds nothing.
        assertEquals(context.getString(R.string.save_card_uc), button.getText().toString());
        assertFalse(new SavedCardStore(context).hasCard("555000111"));
        nameDialog(button, "Abuela");
        assertEquals(context.getString(R.string.forget_card_uc), button.getText().toString());

        // Opened again, the card field offers the saved card; picking it and querying finds it saved.
        Activity b = open().get();
        AutoCompleteTextView card = b.findViewById(R.id.input_card_number);
        // Clicking the card field opens the saved cards as suggestions even though nothing has
        // been typed.
        card.performClick();
        assertTrue(card.isPopupShowing());
        assertEquals(1, card.getAdapter().getCount());
        assertEquals("Abuela (555000111)", ((TextView) card.getAdapter().getView(0, null, null)).getText().toString());
        // Idling first lets the popup's list build its rows, so getChildAt(0) exists. The list
        // itself is reached through the private mPopup field.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(card, "mPopup")).getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("555000111", card.getText().toString());
        // Picking a card moves focus on to the captcha field.
        assertTrue(b.findViewById(R.id.input_captcha).hasFocus());
        query(b, card.getText().toString(), StubServer.captchaAnswer());
        idleUntil(() -> b.findViewById(R.id.save_card_button) != null);
        TextView forget = b.findViewById(R.id.save_card_button);
        assertEquals("Saldo: $0.00|Último viaje: 28/02/2024 11:02|Estado: Activa|Tipo: Jubilado", result(b));
        assertEquals(context.getString(R.string.forget_card_uc), forget.getText().toString());
        forget.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.save_card_uc), forget.getText().toString());
        assertFalse(new SavedCardStore(context).hasCard("555000111"));
    }

    /**
     * Opens the name dialog from the save button, enters the name and confirms. The idle lets the
     * screen update the button's text.
     */
    private void nameDialog(TextView button, String name) {
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<Balance> open() {
        // setup() runs the activity through create, start and resume. Waiting for the first
        // captcha keeps later steps from racing its load.
        ActivityController<Balance> c = Robolectric.buildActivity(Balance.class, Balance.newIntent(context, true)).setup();
        waitCaptcha(c.get());
        return c;
    }

    // The refresh button spins until the captcha has loaded or failed.
    private static void waitCaptcha(Activity a) {
        // A null animation also counts as finished.
        View refresh = a.findViewById(R.id.refresh_button);
        idleUntil(() -> refresh.getAnimation() == null || refresh.getAnimation().getRepeatCount() == 0);
    }

    private static Bitmap captcha(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.captcha)).getDrawable()).getBitmap();
    }

    // Picasso shows a loaded image in its own drawable; the placeholder and error image are plain.
    private static boolean loaded(Activity a) {
        return ((ImageView) a.findViewById(R.id.captcha)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /**
     * Only fills the fields and presses query; callers wait for the outcome themselves.
     */
    private static void query(Activity a, String card, String answer) {
        ((TextView) a.findViewById(R.id.input_card_number)).setText(card);
        ((TextView) a.findViewById(R.id.input_captcha)).setText(answer);
        a.findViewById(R.id.query_button).performClick();
    }

    /**
     * Joins the four result texts with "|", for example "Saldo: $38.00|Último viaje: 05/03/2024
     * 17:40|Estado: Activa|Tipo: Estudiantil".
     */
    private static String result(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.balance_amount, R.id.last_trip, R.id.status, R.id.type}) {
            s.append(s.length() > 0 ? "|" : "").append(((TextView) a.findViewById(id)).getText());
        }
        return s.toString();
    }

    /**
     * Alternates 20 ms of looper time with 20 ms of real sleep, so that work off the main thread,
     * such as the network calls, can progress. This goes on for up to 5 s of wall time. A final
     * idle runs anything posted after the condition turned true, and then the test fails with
     * "timed out" if the condition still does not hold.
     */
    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
