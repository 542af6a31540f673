package ar.com.calnolio.apptransporte;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import ar.com.calnolio.apptransporte.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubhost.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    @Test
    public void explore() {
        StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        System.out.println("providers " + lm.getAllProviders() + " gps " + lm.isProviderEnabled("gps"));
        System.out.println("perm " + app.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION"));
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            System.out.println("dialog " + d.getClass() + " " + d.isShowing() + " " + (m == null ? null : m.getText()));
        }
    }
}
