/*
 * Assigns HospitalFragment's mapView from the R.id.map view of the given root, and unbind sets it
 * back to null. A second unbind throws IllegalStateException, because target has already been
 * cleared.
 */
package ar.com.calnolio.apptransporte.activity;

import android.view.View;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class Hospital$HospitalFragment_ViewBinding implements Unbinder {
  private Hospital.HospitalFragment target;

  public Hospital$HospitalFragment_ViewBinding(Hospital.HospitalFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    Hospital.HospitalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
