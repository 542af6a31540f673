/*
 * Shows two controls bound directly to the shared SettingsStore: a spinner for the map type and a
 * switch for position tracking. Each control is first set from the stored value and then given a
 * listener that writes every change straight back, with no separate save step.
 */
package ar.com.calnolio.apptransporte.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;

import com.landaren.util.SettingsStore;

/**
 * Map type and position tracking, kept in SettingsStore for every map.
 */
public class Settings extends BaseActionBarTransitionsActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, Settings.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The settings view is inflated into the container and attached to it at once, so the
        // lookups below find its controls.
        getLayoutInflater().inflate(R.layout.fragment_settings, findViewById(R.id.container));
        setTitle(getTitle());
        setTitleIcon(R.drawable.ic_settings);

        final SettingsStore settings = App.getInstance().getSettings();

        // map_types lists the labels in the order of SettingsStore.MapType
        Spinner mapType = findViewById(R.id.map_type);
        mapType.setAdapter(ArrayAdapter.createFromResource(this, R.array.map_types,
                android.R.layout.simple_spinner_dropdown_item));
        // The stored enum's ordinal is the spinner position, so with a MapType ordinal of 2 the
        // third label is shown.
        mapType.setSelection(settings.getMapType().ordinal());
        mapType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps back through values(), so picking row 0 stores the first
                // MapType; a label array longer than the enum would overflow here.
                settings.setMapType(SettingsStore.MapType.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        CompoundButton trackPosition = findViewById(R.id.track_position);
        // Set before the listener is attached, so the initial state is not written back as a
        // change.
        trackPosition.setChecked(settings.isTrackingPosition());
        trackPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                settings.setTrackMyPosition(checked);
            }
        });
    }
}
