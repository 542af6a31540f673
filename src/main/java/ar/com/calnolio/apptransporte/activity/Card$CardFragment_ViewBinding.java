/*
 * Binds Card.CardFragment's mapView from the inflated layout, failing if R.id.map is absent, and
 * unbind sets it back to null; a second unbind throws IllegalStateException.
 */
package ar.com.calnolio.apptransporte.activity;

import android.view.View;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class Card$CardFragment_ViewBinding implements Unbinder {
  private Card.CardFragment target;

  public Card$CardFragment_ViewBinding(Card.CardFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    Card.CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
