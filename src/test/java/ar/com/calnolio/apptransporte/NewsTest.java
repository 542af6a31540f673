/*
 * Robolectric tests of the news list and news detail screens, run against a local StubServer.
 * setUp starts the server on the port found in the smt_base_url string, and tearDown clears its
 * delay and stops it. Expected values are read from the same endpoints through get(), so the
 * assertions follow what the server returns and not fixed text. The helpers drive the UI the way a
 * user does: scrollUntil scrolls to trigger paging, tap sends touch events and keeps drawing until
 * a condition holds, and assertShows checks every detail field, including both loaded images.
 * Static fields of TransportDataFragment and BaseFragment are cleared first because earlier tests
 * in the same run may have set them.
 */
package ar.com.calnolio.apptransporte;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.activity.Home;
import ar.com.calnolio.apptransporte.activity.NewsDetails;
import ar.com.calnolio.apptransporte.activity.NewsList;
import ar.com.calnolio.apptransporte.api.ApiClient;
import ar.com.calnolio.apptransporte.fragment.BaseFragment;
import ar.com.calnolio.apptransporte.fragment.TransportDataFragment;
import ar.com.calnolio.apptransporte.model.News;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubhost.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Municipal news: the paged list from the menu, an item's detail, and the detail screen on its own. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Reflection is used because both fields are private statics. Their values outlive a single
     * activity, so without this reset one test's leftovers would reach the next.
     */
    @Before
    public void setUp() throws Exception {
        // statics other tests of this run may have left: the last connection warning, the progress dialog
        Field lastWarning = TransportDataFragment.class.getDeclaredField("lastInternetWarning");
        lastWarning.setAccessible(true);
        // Zero makes the next connection failure count as the first, which the warning test relies
        // on for its first screen.
        lastWarning.setLong(null, 0);
        Field progress = BaseFragment.class.getDeclaredField("progressDialog");
        progress.setAccessible(true);
        // The shared progress dialog is cleared so that a dialog belonging to a previous test's
        // screen is not reused.
        progress.set(null, null);
        // The regex keeps the digits between the last colon and the slash after them. A base URL
        // containing ":8080/" starts the server on port 8080.
        StubServer.start(Integer.parseInt(smt().replaceAll(".*:(\\d+)/.*", "$1")));
    }

    @After
    public void tearDown() {
        // The delay is cleared before stopping so that a delay set by one test does not carry over
        // to the next start.
        StubServer.setDelay(0);
        StubServer.stop();
    }

    private static String smt() {
        return App.getInstance().getString(R.string.smt_base_url);
    }

    /**
     * Reads an endpoint straight from the server with the app's mapper, giving the data the screen
     * is compared against.
     */
    private static JsonNode get(String path) throws Exception {
        return ApiClient.getMapper().readTree(new URL(smt() + path));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, each round sleeping 50 ms of real time and advancing the looper 50
     * ms. That gives up after about 5 seconds without failing, so callers assert afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The server sends seconds, so they are multiplied by 1000 for Date. SimpleDateFormat uses the
     * default time zone and locale.
     */
    private static String day(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    // Scrolls the list down until it holds count items.
    private static void scrollUntil(ListView list, int count) throws InterruptedException {
        // Stops after 100 scrolls of 40 pixels even if count is never reached. The paging test
        // relies on this to show that no further items arrive.
        for (int i = 0; i < 100 && list.getCount() < count; i++) {
            list.scrollListBy(40);
            Thread.sleep(20);
            idle();
        }
    }

    // Taps the view with touch events, then draws it frame by frame until the screen shows a detail.
    private static void tap(NewsList screen, View view) throws InterruptedException {
        // The tap is done once the container holds a NewsDetailFragment.
        tap(view, () -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewsList.NewsDetailFragment);
    }

    private static void tap(View view, BooleanSupplier until) throws InterruptedException {
        // The DOWN and UP events are at the view's centre, 50 ms apart, and both carry the same
        // down time so the view sees them as one gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // Each round draws the view onto the offscreen bitmap and advances the looper 10 ms. After
        // 300 rounds it returns even if until is still false.
        for (int i = 0; i < 300 && !until.getAsBoolean(); i++) {
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    // The detail shows the news of the stand-in, with its image and the image of its text loaded.
    private static void assertShows(View screen, JsonNode news) throws InterruptedException {
        // The title and subtitle are compared as plain text; the date includes hours and minutes
        // here, unlike the list rows.
        assertEquals(news.get("title").asText(), text(screen, R.id.title));
        assertEquals(news.get("shortText").asText(), text(screen, R.id.sub_title));
        assertEquals(day(news.get("date").asLong(), "dd/MM/yyyy HH:mm"), text(screen, R.id.date));
        TextView body = screen.findViewById(R.id.text);
        // HTML tags are stripped from the expected body. U+FFFC, the object replacement character
        // that stands in the text where the inline image goes, is removed from the shown text
        // before comparing.
        assertEquals(news.get("text").asText().replaceAll("<[^>]*>", "").trim(), body.getText().toString().replace("\uFFFC", "").trim());
        ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class);
        // The body must hold exactly one inline image span.
        assertEquals(1, images.length);
        ImageView image = screen.findViewById(R.id.image);
        // Waits until the inline image has bounds and the header bitmap is 120 pixels wide. The
        // inline drawable is then expected to be 240 wide.
        idleUntil(() -> images[0].getDrawable().getBounds().width() > 0 && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);
        assertEquals(240, images[0].getDrawable().getBounds().width());
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void listPagesAndOpensAnItem() throws Exception {
        // Robolectric records activities that were started but does not launch them. So the news
        // entry is clicked in the menu, and NewsList is built from the recorded intent.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        home.findViewById(R.id.menu_button).performClick();
        idle();
        home.findViewById(R.id.news_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        NewsList screen = Robolectric.buildActivity(NewsList.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getCount() > 0);
        // The first page fills the list with 10 items.
        assertEquals(10, list.getCount());

        // each page is appended as the list is scrolled near its end; after the last, nothing is asked
        scrollUntil(list, 20);
        assertEquals(20, list.getCount());
        // The totals 10, 20 and 24 mean pages of 10, 10 and 4 items. The dialog count is taken
        // here to compare after one more scroll attempt.
        scrollUntil(list, 24);
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollUntil(list, 25);
        // Asking for 25 leaves 24 items and shows no new progress dialog, so no request is made
        // past the last page.
        assertEquals(24, list.getCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        List<Integer> ids = new ArrayList<>();
        // Expected rows are rebuilt from pages 1 to 3 in order. ids.size(), read before each add,
        // is the adapter position of the current item.
        for (int page = 1; page <= 3; page++) {
            for (JsonNode item : get("news?page=" + page).get("news")) {
                // Rows are built directly from the adapter, so off-screen positions can be checked
                // without scrolling back.
                View row = list.getAdapter().getView(ids.size(), null, list);
                ids.add(item.get("id").asInt());
                assertEquals(item.get("title").asText(), text(row, R.id.title));
                assertEquals(item.get("shortText").asText(), text(row, R.id.sub_title));
                // List rows show only the day; the detail adds the time.
                assertEquals(day(item.get("date").asLong(), "dd/MM/yyyy"), text(row, R.id.date));
            }
        }

        // getChildAt counts from the first visible row, so child 1 is adapter position
        // first-visible + 1. ids turns that position into the news id to fetch.
        int tapped = list.getFirstVisiblePosition() + 1;
        tap(screen, list.getChildAt(1));
        assertShows(screen.findViewById(R.id.container), get("news/" + ids.get(tapped)));
    }

    @Test
    public void anItemThatArrivesAfterTheScreenWasLeftShowsOnReturn() throws Exception {
        ActivityController<NewsList> controller = Robolectric.buildActivity(NewsList.class).setup();
        NewsList screen = controller.get();
        ListView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getCount() > 0);
        String title = text(list.getChildAt(0), R.id.title);
        // With a 500 ms server delay, the detail request is still pending when the tap brings up
        // the progress dialog.
        StubServer.setDelay(500);
        tap(list.getChildAt(0), () -> ShadowDialog.getLatestDialog().isShowing());
        // The screen pauses, saves its state and stops while the response is in flight. idleUntil
        // then waits for the detail fragment to appear while the screen is stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewsList.NewsDetailFragment);
        controller.restart().resume();
        // After restart and resume, the container shows the title of the row that was tapped.
        assertEquals(title, text(screen.findViewById(R.id.container), R.id.title));
    }

    @Test
    public void detailsShowTheNewsHandedToIt() throws Exception {
        JsonNode item = get("news/3");
        // The news is handed over as a parcel extra keyed by News's simple class name, converted
        // from the JSON tree by the shared mapper.
        Intent intent = new Intent(App.getInstance(), NewsDetails.class)
                .putExtra(News.class.getSimpleName(), ApiClient.getMapper().treeToValue(item, News.class));
        NewsDetails screen = Robolectric.buildActivity(NewsDetails.class, intent).setup().get();
        assertShows(screen.findViewById(R.id.container), item);

        // what a news lacks is left out: no image, subtitle or text
        News bare = new News();
        bare.title = "Aviso";
        bare.date = item.get("date").asLong();
        // Copies the first intent and replaces only the news extra.
        View view = Robolectric.buildActivity(NewsDetails.class, new Intent(intent).putExtra(News.class.getSimpleName(), bare))
                .setup().get().findViewById(R.id.container);
        assertEquals("Aviso", text(view, R.id.title));
        assertEquals(day(bare.date, "dd/MM/yyyy HH:mm"), text(view, R.id.date));
        // Each missing field hides its view with GONE, so it takes no space.
        for (int id : new int[]{R.id.image, R.id.sub_title, R.id.text}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
    }

    @Test
    public void listWithoutConnectionWarnsOnceIn30SecondsAndStopsWaiting() throws Exception {
        // With the server stopped, every request fails to connect.
        StubServer.stop();
        // Two screens open in a row. The first must show the connection warning, and the second,
        // opened right after, must not, because a warning was already shown within 30 seconds.
        for (boolean warned : new boolean[]{true, false}) {
            NewsList screen = Robolectric.buildActivity(NewsList.class).setup().get();
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The warning text is searched for anywhere in the window's view tree, not only in the
            // list.
            assertEquals(warned, texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.check_internet_access)));
            assertEquals(0, ((ListView) screen.findViewById(R.id.recycler_view)).getCount());
        }
    }

    /**
     * Collects, depth first, the text of this view when it is a TextView and then of every
     * TextView below it.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
