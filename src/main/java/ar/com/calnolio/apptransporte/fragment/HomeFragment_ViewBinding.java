/*
 * Connects HomeFragment's view fields to the views in its inflated layout, and disconnects them.
 * The constructor looks up each view by id and assigns it straight into the fragment's
 * package-visible fields. It also gathers the four ripple wrappers of the toggle buttons into a
 * single list. unbind then sets every one of those fields back to null, and it can run only once
 * per binding.
 */
package ar.com.calnolio.apptransporte.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.google.android.gms.maps.MapView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is of another
    // class, and the quoted field name appears in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.spinnerLines = Utils.findRequiredViewAsType(source, R.id.spinner_lines, "field 'spinnerLines'", Spinner.class);
    target.spinnerRamales = Utils.findRequiredViewAsType(source, R.id.spinner_ramales, "field 'spinnerRamales'", Spinner.class);
    target.mAutocompleteFrom = Utils.findRequiredViewAsType(source, R.id.autocomplete_from, "field 'mAutocompleteFrom'", AutoCompleteTextView.class);
    target.mAutocompleteTo = Utils.findRequiredViewAsType(source, R.id.autocomplete_to, "field 'mAutocompleteTo'", AutoCompleteTextView.class);
    target.panelSpinner = Utils.findRequiredViewAsType(source, R.id.panel_spinner, "field 'panelSpinner'", LinearLayout.class);
    target.panelSearch = Utils.findRequiredViewAsType(source, R.id.panel_search, "field 'panelSearch'", LinearLayout.class);
    target.lripple = Utils.findRequiredViewAsType(source, R.id.lripple, "field 'lripple'", LinearLayout.class);
    target.toggle_units = Utils.findRequiredViewAsType(source, R.id.toggle_units, "field 'toggle_units'", ImageButton.class);
    target.toggle_stops = Utils.findRequiredViewAsType(source, R.id.toggle_stops, "field 'toggle_stops'", ImageButton.class);
    target.toggle_fav = Utils.findRequiredViewAsType(source, R.id.toggle_fav, "field 'toggle_fav'", ImageButton.class);
    target.toggle_alarm = Utils.findRequiredViewAsType(source, R.id.toggle_alarm, "field 'toggle_alarm'", ImageButton.class);
    target.getPosition = Utils.findRequiredViewAsType(source, R.id.get_position, "field 'getPosition'", ImageButton.class);
    target.changePosition = Utils.findRequiredViewAsType(source, R.id.change_position, "field 'changePosition'", ImageButton.class);
    target.listRamales = Utils.findRequiredViewAsType(source, R.id.list_ramales, "field 'listRamales'", Spinner.class);

    // The list order is fav, units, stops, alarm. A ButterKnife setter applied to this list
    // receives that position as its index, for example 2 for the stops button.
    target.button_toggles = Utils.listOf(
        Utils.<RippleView>findRequiredViewAsType(source, R.id.button_toggle_fav, "field 'button_toggles'", RippleView.class), 
        Utils.<RippleView>findRequiredViewAsType(source, R.id.button_toggle_units, "field 'button_toggles'", RippleView.class), 
        Utils.<RippleView>findRequiredViewAsType(source, R.id.button_toggle_stops, "field 'button_toggles'", RippleView.class), 
        Utils.<RippleView>findRequiredViewAsType(source, R.id.button_toggle_alarm, "field 'button_toggles'", RippleView.class));
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without keeping
    // those views reachable.
    target.mapView = null;
    target.spinnerLines = null;
    target.spinnerRamales = null;
    target.mAutocompleteFrom = null;
    target.mAutocompleteTo = null;
    target.panelSpinner = null;
    target.panelSearch = null;
    target.lripple = null;
    target.toggle_units = null;
    target.toggle_stops = null;
    target.toggle_fav = null;
    target.toggle_alarm = null;
    target.getPosition = null;
    target.changePosition = null;
    target.listRamales = null;
    target.button_toggles = null;
  }
}
