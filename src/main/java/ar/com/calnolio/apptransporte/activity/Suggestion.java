package ar.com.calnolio.apptransporte.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.landaren.util.SystemUtils;

/**
 * Suggestions are left on the app's store page: opens it and closes.
 */
public class Suggestion extends Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, Suggestion.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the store page and finishes straight away, so Back returns to the screen that
        // launched it.
        SystemUtils.openPlayStore(this, getPackageName());
        finish();
    }
}
