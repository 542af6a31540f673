/*
 * Shows the police stations by reusing the Hospital map fragment, whose point list is replaced
 * with the police list through the getPoints override.
 */
package ar.com.calnolio.apptransporte.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;
import ar.com.calnolio.apptransporte.model.PolicePoint;

import java.util.List;

/**
 * Map of the police stations: Hospital's map with the police points.
 */
public class Police extends BaseActionBarTransitionsActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, Police.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second map.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PoliceFragment(), PoliceFragment.TAG).commit();
        }
        setTitle(getTitle());
    }

    public static class PoliceFragment extends Hospital.HospitalFragment {
        public static final String TAG = PoliceFragment.class.getName();

        @Override
        protected List<PolicePoint> getPoints() {
            return getPolicePoints();
        }
    }
}
