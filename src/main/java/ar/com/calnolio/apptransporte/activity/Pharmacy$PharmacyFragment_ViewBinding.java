/*
 * Binds the pharmacy fragment's map view and date panel from the inflated layout into its fields,
 * failing if either view is missing, and clears them again on unbind.
 */
package ar.com.calnolio.apptransporte.activity;

import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class Pharmacy$PharmacyFragment_ViewBinding implements Unbinder {
  private Pharmacy.PharmacyFragment target;

  public Pharmacy$PharmacyFragment_ViewBinding(Pharmacy.PharmacyFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.panelDate = Utils.findRequiredViewAsType(source, R.id.panel_date, "field 'panelDate'", TextView.class);
  }

  @Override
  public void unbind() {
    Pharmacy.PharmacyFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.panelDate = null;
  }
}
