package ar.com.calnolio.apptransporte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.activity.Balance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubhost.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void captchaLoadsAndQueryShowsResult() throws Exception {
        ActivityController<Balance> screen = open();
        Activity a = screen.get();
        String first = StubServer.captchaAnswer();
        ImageView captcha = a.findViewById(R.id.captcha);
        Drawable d = captcha.getDrawable();
        System.out.println("answer " + first + " drawable " + d + " " + (d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1));
        a.findViewById(R.id.refresh_button).performClick();
        waitCaptcha(a);
        System.out.println("answer2 " + StubServer.captchaAnswer() + " drawable " + captcha.getDrawable());
        query(a, "123456789", StubServer.captchaAnswer());
        idleUntil(() -> a.findViewById(R.id.balance_amount) != null);
        for (int id : new int[]{R.id.balance_amount, R.id.last_trip, R.id.status, R.id.type, R.id.save_card_button}) {
            System.out.println(((TextView) a.findViewById(id)).getText());
        }
        screen.recreate();
        Activity b = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.balance_amount, R.id.last_trip, R.id.status, R.id.type, R.id.save_card_button}) {
            System.out.println(((TextView) b.findViewById(id)).getText());
        }
    }

    private static ActivityController<Balance> open() {
        ActivityController<Balance> c = Robolectric.buildActivity(Balance.class,
                Balance.newIntent(RuntimeEnvironment.getApplication(), true)).setup();
        waitCaptcha(c.get());
        return c;
    }

    private static void waitCaptcha(Activity a) {
        View refresh = a.findViewById(R.id.refresh_button);
        idleUntil(() -> refresh.getAnimation() == null || refresh.getAnimation().getRepeatCount() == 0);
    }

    private static void query(Activity a, String card, String answer) {
        ((TextView) a.findViewById(R.id.input_card_number)).setText(card);
        ((TextView) a.findViewById(R.id.input_captcha)).setText(answer);
        a.findViewById(R.id.query_button).performClick();
    }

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
