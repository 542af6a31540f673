/*
 * Shows hospitals as map markers. The activity adds a single HospitalFragment on first creation.
 * The fragment connects a GoogleApiClient in onCreate, then inflates and binds its MapView,
 * forwards lifecycle calls to it and requests the map. When the map arrives, onMapReady configures
 * it, installs a LocationSource fed by onLocationChanged, centers the camera once and builds the
 * marker overlay once. Location tracking starts only after the client is connected and the
 * fragment has resumed, whichever comes last, and only if the tracking preference is on. It stops
 * on pause.
 */
package ar.com.calnolio.apptransporte.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;
import ar.com.calnolio.apptransporte.api.ApiClient;
import ar.com.calnolio.apptransporte.fragment.TransportDataFragment;
import ar.com.calnolio.apptransporte.overlay.MarkerOverlay;
import ar.com.calnolio.apptransporte.overlay.MarkerProvider;
import ar.com.calnolio.apptransporte.overlay.StopInfoWindowAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.landaren.util.SettingsStore;
import com.landaren.util.SystemUtils;

import java.util.List;

public class Hospital extends BaseActionBarTransitionsActivity {

	private static final String CLASS_NAME = Hospital.class.getName();

	public static Intent createIntent(Context context) {
		return new Intent(context, Hospital.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_suggestion);

		// Only on first creation: on recreation the fragment manager restores the fragment under
		// TAG, and adding it again would stack two copies.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, HospitalFragment.newInstance(), HospitalFragment.TAG)
					.commit();
		}

		setTitle(getTitle());
		setTitleIcon(R.drawable.ic_hospital);
	}



	/**
	 * Holds all the map, location and marker state. The map activity's map and location callbacks
	 * are routed to this fragment.
	 */
	public static class HospitalFragment extends TransportDataFragment implements
			LocationListener,
			GoogleMap.OnMapClickListener,
			GoogleMap.OnMarkerClickListener,
			GoogleMap.OnMyLocationButtonClickListener,
			OnMapReadyCallback {

		public static final String TAG = HospitalFragment.class.getName();

		@BindView(R.id.map) MapView mapView;

		public static HospitalFragment newInstance() {
			return new HospitalFragment();
		}

		/**
		 * Stays null until onMapReady runs; centerCamera and onResume check it before touching the
		 * map.
		 */
		private GoogleMap map;
		/**
		 * Set once by centerCamera and not cleared in this class, so the camera is positioned at
		 * most once per fragment instance.
		 */
		private boolean cameraPositioned = false;
		/**
		 * Guards against starting updates twice; stopLocationUpdates clears it so a later resume
		 * can start them again.
		 */
		private boolean locationUpdatesStarted = false;
		private GoogleApiClient apiClient;
		/**
		 * The latest fix received by onLocationChanged, read by the my-location button to decide
		 * whether a fresh request is needed.
		 */
		private Location lastLocation;
		private SettingsStore preferences;
		private Unbinder unbinder;
		/**
		 * Supplied by the map through the LocationSource's activate and cleared by deactivate;
		 * while null, fixes are stored but not drawn or followed.
		 */
		private LocationSource.OnLocationChangedListener locationListener;


		/**
		 * The state passed to onCreateView, used by centerCamera to tell a restore (containing
		 * "MAP_BUGFIX") from a fresh start.
		 */
		private Bundle savedState;
		private StopInfoWindowAdapter infoWindowAdapter;
		private MarkerOverlay<?> pointsOverlay;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			preferences = App.getInstance().getSettings();

			// connect is asynchronous. onConnected calls startLocationTrackingIfReady, covering
			// the case where the connection completes after onResume has already tried.
			apiClient = new GoogleApiClient.Builder(getActivity())
					.addApi(LocationServices.API)
					.addConnectionCallbacks(createConnectionCallbacks())
					.addOnConnectionFailedListener(createConnectionFailedListener())
					.build();
			apiClient.connect();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			savedState = savedInstanceState;
			final View rootView = inflater.inflate(R.layout.fragment_card, container, false);

			unbinder = ButterKnife.bind(this, rootView);

			// onSaveInstanceState stores the map view's state nested under "MAP_BUGFIX", so only
			// that nested bundle is handed back to the MapView.
			Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("MAP_BUGFIX") : null;
			mapView.onCreate(mapViewSavedInstanceState);
			// onMapReady is called later; until then map is null and centerCamera does nothing.
			mapView.getMapAsync(this);

			return rootView;
		}

		@Override
		public void onResume() {
			super.onResume();
			mapView.onResume();

			centerCamera();

			startLocationTrackingIfReady();

			// When the fragment resumes with a map already held, setup is re-applied; the markers
			// stay as they are.
			if (map != null) {
				onMapReady(map);
			}
		}

		@SuppressLint("MissingPermission")
		@Override
		public void onMapReady(final GoogleMap mapInstance) {
			map = mapInstance;

			map.getUiSettings().setZoomControlsEnabled(true);

			map.getUiSettings().setMyLocationButtonEnabled(true);
			// The map draws its location dot from this source instead of its own provider, so
			// fixes reach it only through the stored locationListener.
			map.setLocationSource(new LocationSource() {
				@Override
				public void activate(LocationSource.OnLocationChangedListener locationListener) {
					HospitalFragment.this.locationListener = locationListener;
				}

				@Override
				public void deactivate() {
					HospitalFragment.this.locationListener = null;
				}
			});

			// set the listener to know when the my location button has been pressed
			map.setOnMyLocationButtonClickListener(this);

			map.setMyLocationEnabled(true);

			// The map type is taken from the user's saved settings each time setup runs.
			map.setMapType(preferences.getMapType().value);

			infoWindowAdapter = new StopInfoWindowAdapter(getActivity());
			map.setInfoWindowAdapter(infoWindowAdapter);

			map.setOnMapClickListener(this);
			map.setOnMarkerClickListener(this);

			// This is the call that actually positions the camera on the first map delivery, since
			// the call in onResume ran while map was still null.
			centerCamera();

			// The null check keeps a repeated onMapReady from building a second overlay with
			// duplicate markers.
			if (pointsOverlay == null) {
				pointsOverlay = new MarkerOverlay<>(map, getPoints());
			}
		}

		/**
		 * Supplies the markers for the overlay; a subclass can override it to show a different
		 * list of points.
		 */
		protected List<? extends MarkerProvider> getPoints() {
			return getHospitalPoints();
		}

		/**
		 * Runs once, and only after the map exists. Without restored map state, it jumps to a
		 * fixed default point at zoom 10 and then animates over 1000 ms to the last known device
		 * location at zoom 14. With no known location it animates to the same default point,
		 * zooming from 10 to 14. A restored state keeps the MapView's own camera, but the flag is
		 * still set.
		 */
		public synchronized void centerCamera() {
			if (map != null && !cameraPositioned) {
				cameraPositioned = true;

				if (savedState == null || !savedState.containsKey("MAP_BUGFIX")) {
					final Location currentLocation = SystemUtils.getLastKnownLocation(getActivity());

					final LatLng defaultLocation = new LatLng(-26.828297, -65.218508);
					final CameraUpdate defaultCameraUpdate = CameraUpdateFactory.newLatLngZoom(defaultLocation, 10);

					map.moveCamera(defaultCameraUpdate);

					final LatLng targetLocation = currentLocation != null
							? new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())
							: defaultLocation;
					final CameraUpdate targetCameraUpdate = CameraUpdateFactory.newLatLngZoom(targetLocation, 14);

					map.animateCamera(targetCameraUpdate, 1000, null);
				}
			}
		}

		/**
		 * The flag is set before the preference check. With tracking turned off, the preference is
		 * not read again until stopLocationUpdates clears the flag, which happens on pause.
		 */
		public synchronized void startLocationTrackingIfReady() {
			if (apiClient != null && apiClient.isConnected()) {
				if (!locationUpdatesStarted) {
					locationUpdatesStarted = true;

					// start tracking location if the preference is enable
					if (preferences.isTrackingPosition()) {
						requestLocationUpdates();
					}
				}
			}
		}

		@Override
		public void onSaveInstanceState(final Bundle outState) {
			// The copy starts with outState's current entries, and the map view writes its state
			// into that copy, which is then stored under its own key.
			final Bundle mapViewSaveState = new Bundle(outState);
			if (mapView != null) {
				mapView.onSaveInstanceState(mapViewSaveState);
			}
			// the map view state is kept under its own key
			outState.putBundle("MAP_BUGFIX", mapViewSaveState);

			super.onSaveInstanceState(outState);
		}

		@Override
		public void onMapClick(final LatLng coordinate) {

		}

		/**
		 * Returning false keeps the map's default marker handling: the camera moves to the marker
		 * and its info window opens.
		 */
		@Override
		public boolean onMarkerClick(final Marker marker) {
			return false;
		}

		/**
		 * A fix less than 5 s old is reused and the click is consumed. An older fix, or none,
		 * triggers a one-shot request, and false lets the map's default button handling run.
		 */
		@SuppressLint("MissingPermission")
		@Override
		public boolean onMyLocationButtonClick() {
			// if the last location was updated in the last 5 seconds
			long locationUpdateAge = lastLocation == null
					? Long.MAX_VALUE
					: (System.currentTimeMillis() - lastLocation.getTime());
			// For example, a fix taken 3000 ms ago passes, since 3000 < 5000. With no fix, the age
			// is Long.MAX_VALUE, so a new fix is requested.
			if (locationUpdateAge < 5000) {

				// notify the location listener
				if (locationListener != null) {
					locationListener.onLocationChanged(lastLocation);
				}

				// move the camera to that location
				map.stopAnimation();
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
						map.getCameraPosition().zoom));
			} else {

				// request a single location update event
				if (apiClient.isConnected()) {
					// The single high-accuracy fix is delivered to onLocationChanged on this
					// fragment. When the client is not connected, nothing is requested and only
					// the default handling occurs.
					LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
							new LocationRequest()
									.setInterval(1000L)
									.setFastestInterval(1000L)
									.setNumUpdates(1)
									.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
							this);
				}

				return false;
			}

			// manually disable the event on the map
			return true;
		}

		@Override
		public void onEvent(ApiClient.ApiResponse data) {
			hideProgress();
		}

		@Override
		public void onLocationChanged(Location location) {
			// Every fix is stored. Only while the map has activated the LocationSource is it drawn
			// and followed; the camera then recenters at zoom 12, so with tracking on it moves
			// roughly every 3 s.
			lastLocation = location;
			if (locationListener != null) {
				locationListener.onLocationChanged(lastLocation);

				map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));
			}
		}

		@SuppressLint("MissingPermission")
		public void requestLocationUpdates() {
			// Continuous high-accuracy updates at a 3000 ms interval, delivered to
			// onLocationChanged until stopLocationUpdates removes them.
			LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
					new LocationRequest().setInterval(3000L).setFastestInterval(3000L)
							.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
					this);
		}

		/**
		 * Does nothing when the client is not connected, so the flag then keeps its value.
		 */
		public void stopLocationUpdates() {
			if (apiClient != null && apiClient.isConnected()) {
				locationUpdatesStarted = false;
				LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
			}
		}

		public GoogleApiClient.ConnectionCallbacks createConnectionCallbacks() {
			return new GoogleApiClient.ConnectionCallbacks() {
				@Override
				public void onConnectionSuspended(final int code) {

				}

				@Override
				public void onConnected(Bundle bundle) {
					Log.d(TAG, "GoogleApiClient onConnected");
					// Covers the ordering where the client connects after onResume has already
					// found it unconnected.
					startLocationTrackingIfReady();
				}
			};
		}

		public GoogleApiClient.OnConnectionFailedListener createConnectionFailedListener() {
			return new GoogleApiClient.OnConnectionFailedListener() {
				@Override
				public void onConnectionFailed(ConnectionResult connectionResult) {

				}
			};
		}

		@Override
		public void onPause() {
			super.onPause();
			if (mapView != null) {
				mapView.onPause();
			}

			// Paired with startLocationTrackingIfReady in onResume, so updates run only while the
			// fragment is in the foreground.
			stopLocationUpdates();
		}

		@Override
		public void onLowMemory() {
			super.onLowMemory();
			mapView.onLowMemory();
		}

		@Override
		public void onDestroy() {
			// Both steps check for null; mapView is already null here after onDestroyView has
			// unbound it.
			if (mapView != null) {
				mapView.onDestroy();
			}
			if (apiClient != null) {
				apiClient.disconnect();
			}
			super.onDestroy();
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// The map view is destroyed and the binding from onCreateView released here, after
			// which mapView is null.
			if (mapView != null) {
				mapView.onDestroy();
			}
			unbinder.unbind();
		}
	}
}
