package ar.com.calnolio.apptransporte.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by the arrival alarm: brings the map screen back with its arrival notice.
 */
public class AlarmReceiverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CLEAR_TOP reuses a Home already in the stack instead of opening a second one, and
        // "alarma" makes it show the notice.
        startActivity(new Intent(this, Home.class)
                .putExtra("alarma", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Finishes at once, so this activity leaves nothing on screen or in the back stack.
        finish();
    }
}
