/*
 * Connects Home's layout to its fields and click handling. The constructor looks up each required
 * view by id in source. It stores the drawer and five buttons into Home's fields, keeps its own
 * reference to all fifteen clickable views, and gives each one a debouncing listener that forwards
 * the click to Home.onClick, which branches on the view id. unbind undoes this: it clears Home's
 * fields, detaches every listener and drops every reference. Calling it a second time throws
 * IllegalStateException.
 */
package ar.com.calnolio.apptransporte.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import app.tucumantransporte.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Home_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private Home target;

  /**
   * These references are kept so unbind can detach the listeners. For menu, suggestions and the
   * other entries bound as "method 'onClick'" only, this class holds the sole reference, because
   * Home has no field for them.
   */
  private View linesWithGPSView;
  private View linesWithRouteView;
  private View trashTruckView;
  private View cardsView;
  private View balanceView;
  private View menuView;
  private View suggestionsView;
  private View settingsView;
  private View shareView;
  private View newsView;
  private View pharmacyView;
  private View historyView;
  private View favView;
  private View hospitalView;
  private View policeView;

  public Home_ViewBinding(final Home target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists in source or if it is not a DrawerLayout. The
    // description string names the field in the error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.lines_button_with_gps, "field 'linesWithGPSButton' and method 'onClick'");
    target.linesWithGPSButton = view;
    linesWithGPSView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lines_button_with_route, "field 'linesWithRouteButton' and method 'onClick'");
    target.linesWithRouteButton = view;
    linesWithRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trash_truck_button, "field 'trashTruckButton' and method 'onClick'");
    target.trashTruckButton = view;
    trashTruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cards_button, "field 'cardsButton' and method 'onClick'");
    target.cardsButton = view;
    cardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_button, "field 'balanceButton' and method 'onClick'");
    target.balanceButton = view;
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only; the view is not stored into Home, so a missing view still fails
    // the constructor.
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestions_button, "method 'onClick'");
    suggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_button, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_button, "method 'onClick'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pharmacy_button, "method 'onClick'");
    pharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_button, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_button, "method 'onClick'");
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_button, "method 'onClick'");
    hospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_button, "method 'onClick'");
    policeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Home target = this.target;
    // A second call finds target already null and throws, rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Home's fields are cleared first, so after unbind Home holds no reference to the released
    // layout.
    target.drawerLayout = null;
    target.linesWithGPSButton = null;
    target.linesWithRouteButton = null;
    target.trashTruckButton = null;
    target.cardsButton = null;
    target.balanceButton = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the views would keep Home reachable.
    linesWithGPSView.setOnClickListener(null);
    linesWithGPSView = null;
    linesWithRouteView.setOnClickListener(null);
    linesWithRouteView = null;
    trashTruckView.setOnClickListener(null);
    trashTruckView = null;
    cardsView.setOnClickListener(null);
    cardsView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    suggestionsView.setOnClickListener(null);
    suggestionsView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    pharmacyView.setOnClickListener(null);
    pharmacyView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    favView.setOnClickListener(null);
    favView = null;
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    policeView.setOnClickListener(null);
    policeView = null;
  }
}
