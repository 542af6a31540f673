/*
 * Hosts the app's main map screen and its side drawer menu. onCreate may hand off to the Play
 * Services screen and stop early. Otherwise it binds the views, may show an arrival alert, and
 * creates or recovers the HomeFragment in content_frame. onClick routes each drawer entry: most
 * log a tracker event, close the drawer and start another screen, while the two line entries only
 * switch the fragment's search mode. History and favorites open for a result, and onActivityResult
 * hands the chosen origin and destination back to the same fragment through restoreState.
 */
package ar.com.calnolio.apptransporte.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.base.BaseDrawerActivity;
import ar.com.calnolio.apptransporte.activity.base.GetPlayServicesActivity;
import ar.com.calnolio.apptransporte.adapter.BusLineData;
import ar.com.calnolio.apptransporte.adapter.LinesAdapter;
import ar.com.calnolio.apptransporte.fragment.HomeFragment;
import ar.com.calnolio.apptransporte.ui.FragmentNavigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.landaren.util.ShareIntentHelper;

public class Home extends BaseDrawerActivity {

	private static final String CLASS_NAME = Home.class.getName();

	/**
	 * Starts this screen from any context with a plain explicit intent that carries no extras, so
	 * the "alarma" alert in onCreate is not shown.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, Home.class);
		context.startActivity(starter);
	}

	@BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
	@BindView(R.id.lines_button_with_gps) View linesWithGPSButton;
	@BindView(R.id.lines_button_with_route) View linesWithRouteButton;
	@BindView(R.id.trash_truck_button) View trashTruckButton;
	@BindView(R.id.cards_button) View cardsButton;
	@BindView(R.id.balance_button) View balanceButton;

	private HomeFragment homeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When launchIfNeeded returns true, onCreate ends here, so no layout is set and neither
		// the bound views nor homeFragment are assigned.
		if (GetPlayServicesActivity.launchIfNeeded(this)) return;

		setContentView(R.layout.activity_home);
		ButterKnife.bind(this);

		// The flag comes from the launching intent and defaults to false. Because an activity
		// recreated after a configuration change keeps its intent, the alert shows again on each
		// recreation.
		if(getIntent().getBooleanExtra("alarma", false)){
			AlertDialog mensaje = new AlertDialog.Builder(this).setTitle("").setMessage("El colectivo esta llegando a la parada seleccionada.")
					.setPositiveButton("OK", null).create();
			mensaje.show();
		}

		// Visibility is forced here whatever the layout declares; while the trash truck entry is
		// GONE, the user cannot reach its onClick case.
		cardsButton.setVisibility(View.VISIBLE);
		balanceButton.setVisibility(View.VISIBLE);
		trashTruckButton.setVisibility(View.GONE);

		// On recreation the fragment manager has already restored the fragment, so it is looked up
		// rather than added a second time. The cast assumes content_frame holds a HomeFragment.
		if (savedInstanceState == null) {
			homeFragment = new HomeFragment();
			FragmentNavigation.replaceFragment(R.id.content_frame, homeFragment, getSupportFragmentManager());
		} else {
			homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
		}
		// Runs on every onCreate that gets this far, including recreation, so the notice
		// reappears, for example, after each rotation.
		showUnavailableLinesDialog();
	}

	@Override
	public boolean shouldAnimateExit() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sent on every resume, so coming back from a child screen counts as another "Mapa" view.
		App.getTracker().sendScreenView("Mapa");
	}

	@OnClick({R.id.lines_button_with_route, R.id.lines_button_with_gps, R.id.trash_truck_button,
			R.id.news_button, R.id.pharmacy_button, R.id.suggestions_button, R.id.settings_button, R.id.share_button,
			R.id.menu_button, R.id.cards_button, R.id.balance_button, R.id.hospital_button, R.id.police_button,
			R.id.history_button, R.id.fav_button})
	public void onClick(View view) {
		// Ids outside the cases do nothing. closeDrawer(START) animates the drawer shut, while
		// closeDrawer(START, false) snaps it shut at once, before the next screen opens. The two
		// line entries switch HomeFragment's search mode (true for GPS, false for route) and stay
		// on this screen.
		switch (view.getId()) {
			case R.id.menu_button:
				if (drawerLayout.isDrawerOpen(Gravity.START)) {
					drawerLayout.closeDrawers();
				} else {
					drawerLayout.openDrawer(Gravity.START);
				}
				App.getTracker().sendEvent("Mapa", "Men\u00fa");
				break;
			case R.id.lines_button_with_route:
				drawerLayout.closeDrawer(Gravity.START);
				homeFragment.setSearchMode(false);
				App.getTracker().sendEvent("Mapa", "Men\u00fa L\u00edneas Con Recorrido");
				break;
			case R.id.lines_button_with_gps:
				App.getTracker().sendEvent("Mapa", "Men\u00fa L\u00edneas Con GPS");
				drawerLayout.closeDrawer(Gravity.START, false);
				homeFragment.setSearchMode(true);
				break;
			case R.id.balance_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Saldo");
				drawerLayout.closeDrawer(Gravity.START, false);
				startActivityWithTransition(Balance.newIntent(Home.this,true));
				break;
			case R.id.cards_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Tarjetas");
				drawerLayout.closeDrawer(Gravity.START, false);
				startActivityWithTransition(Card.newIntent(Home.this));
				break;
			case R.id.trash_truck_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Residuos");
				drawerLayout.closeDrawer(Gravity.START, false);
				// Request code 0 is matched by case 0 in onActivityResult.
				startActivityForResultWithTransition(PickLine.newIntent(Home.this, null, BusLineData.dummyLine), 0);
				break;
			case R.id.share_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Compartir");
				drawerLayout.closeDrawer(Gravity.START);
				// The share text, link and chooser title all come from string resources.
				ShareIntentHelper.shareText(Home.this,
						getString(R.string.share_app_shared_text),
						getString(R.string.share_app_shared_link),
						getString(R.string.share_app_title));
				break;
			case R.id.news_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Noticias");
				drawerLayout.closeDrawer(Gravity.START, false);
				final Intent newsIntent = NewsList.createIntent(Home.this);
				startActivityWithTransition(newsIntent);
				break;
			case R.id.settings_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Ajustes");
				drawerLayout.closeDrawer(Gravity.START, false);
				final Intent settingsIntent = Settings.createIntent(Home.this);
				startActivityWithTransition(settingsIntent);
				break;
			case R.id.pharmacy_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Farmacias");
				drawerLayout.closeDrawer(Gravity.START, false);
				final Intent intentPharmacy = Pharmacy.newIntent(Home.this);
				startActivityWithTransition(intentPharmacy);
				break;
			case R.id.suggestions_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Sugerencias");
				drawerLayout.closeDrawer(Gravity.START, false);
				final Intent intent = Suggestion.createIntent(Home.this);
				startActivityWithTransition(intent);
				break;
			case R.id.hospital_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Hospital");
				drawerLayout.closeDrawer(Gravity.START, false);
				final Intent intentHospital = Hospital.createIntent(Home.this);
				startActivityWithTransition(intentHospital);
				break;
			case R.id.police_button:
				App.getTracker().sendEvent("Mapa", "Men\u00fa Policias");
				drawerLayout.closeDrawer(Gravity.START, false);
				final Intent intentPolice = Police.createIntent(Home.this);
				startActivityWithTransition(intentPolice);
				break;
			// History and favorites use the same screen, chosen by the boolean (true for history).
			// Their request codes 1 and 2 select the restoreState flag in onActivityResult, and
			// neither entry logs a tracker event.
			case R.id.history_button:
				drawerLayout.closeDrawer(Gravity.START, false);
				Intent intentHistory = ListHistFav.createIntent(Home.this,true);
				startActivityForResultWithTransition(intentHistory, 1);
				break;
			case R.id.fav_button:
				drawerLayout.closeDrawer(Gravity.START, false);
				Intent intentFav = ListHistFav.createIntent(Home.this,false);
				startActivityForResultWithTransition(intentFav, 2);
				break;
		}
	}

	/**
	 * Built and shown on each call, with a fixed message and a single OK button that has no
	 * callback.
	 */
	private void showUnavailableLinesDialog() {
		new MaterialDialog.Builder(Home.this)
				.content("Actualmente las unidades de la l\u00ednea urbana no se podr\u00e1n visualizar moment\u00e1neamente," +
						" por cuestiones ajenas a nosotros, pedimos disculpas.")
				.positiveText(android.R.string.ok)
				.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request codes match those passed in onClick. A cancelled result, or one with null
		// data, leaves the fragment untouched.
		switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK && data != null && data.hasExtra("LINE")) {
					LinesAdapter.BusLineDescriptor lineDescriptor = data.getParcelableExtra("LINE");
				}
				break;
			case 1:
				// Missing extras are not rejected: a missing address arrives as null and a missing
				// coordinate as 0. For example, a result with only "addF" restores the origin at
				// 0,0 and a null destination at 0,0.
				if (resultCode == RESULT_OK && data != null) {
					String addFrom = data.getStringExtra("addF");
					double latFrom = data.getDoubleExtra("latF", 0);
					double lonFrom = data.getDoubleExtra("lonF", 0);
					String addTo = data.getStringExtra("addT");
					double latTo = data.getDoubleExtra("latT", 0);
					double lonTo = data.getDoubleExtra("lonT", 0);
					homeFragment.restoreState(addFrom,latFrom,lonFrom,addTo,latTo,lonTo,true);
				}
				break;
			case 2:
				if (resultCode == RESULT_OK && data != null) {
					String addFrom = data.getStringExtra("addF");
					double latFrom = data.getDoubleExtra("latF", 0);
					double lonFrom = data.getDoubleExtra("lonF", 0);
					String addTo = data.getStringExtra("addT");
					double latTo = data.getDoubleExtra("latT", 0);
					double lonTo = data.getDoubleExtra("lonT", 0);
					// The same unpacking as case 1; only the final flag differs (false for
					// favorites, true for history).
					homeFragment.restoreState(addFrom,latFrom,lonFrom,addTo,latTo,lonTo,false);
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open drawer; the press after that reaches the
		// default handling.
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawers();
			return;
		}

		super.onBackPressed();
	}
}
