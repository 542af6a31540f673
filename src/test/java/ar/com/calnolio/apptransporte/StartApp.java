/*
 * Starts the stub server, builds the activity the manifest names as launcher with Robolectric,
 * drains the main looper, and draws the window's decor view into one 480 by 800 bitmap. A dialog
 * still showing afterwards is laid out on its own and drawn centered over the same canvas; texts
 * are printed screen first, then dialog.
 */
package ar.com.calnolio.apptransporte;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubhost.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a user starts it: the stand-in server, then the manifest's launcher activity.
 * Writes start.png and prints the texts on the screen. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        // Null when the manifest declares no launcher activity, and then the next statement throws
        // NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs tasks the activity posted to the main looper during setup, so their changes are on
        // screen before the drawing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The decor view is measured and laid out at exactly the bitmap's size; without this it
        // has no size to draw into.
        layout(screen, bitmap);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Screen: " + activity.getTitle());
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Width fixed at 400 and height capped at 800; the translate below centers it: x 40
            // leaves 40 pixels on each side of 480, and a measured height of 300 gives y (800 -
            // 300) / 2 = 250.
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            dialogView.layout(0, 0, 400, dialogView.getMeasuredHeight());
            canvas.translate(40, (800 - dialogView.getMeasuredHeight()) / 2f);
            dialogView.draw(canvas);
            System.out.println("Dialog:");
            printTexts(dialogView);
        }
        try (FileOutputStream out = new FileOutputStream("start.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: start.png");
        StubServer.stop();
    }

    private static void layout(View view, Bitmap bitmap) {
        view.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped with all its children; the rest are walked
        // depth first in child order, printing each non-empty text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
