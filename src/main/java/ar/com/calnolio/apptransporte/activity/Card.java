/*
 * Shows a map screen whose CardFragment drives a MapView and follows the device position through
 * the fused location API. The fragment forwards its lifecycle calls to the MapView and connects a
 * GoogleApiClient in onCreate. tryStartLocationUpdates is called both from onResume and from the
 * client's onConnected; it starts updates once the client is connected, and only if tracking is
 * enabled in settings. Updates stop in onPause. Positions reach the map's my-location layer
 * through a custom LocationSource whose listener is held in cameraListener. onMapReady configures
 * the map and places the bus card markers once through a MarkerOverlay, and the camera is centered
 * once per fragment unless a saved map state is being restored.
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
import ar.com.calnolio.apptransporte.model.BusCard;
import ar.com.calnolio.apptransporte.overlay.MarkerOverlay;
import ar.com.calnolio.apptransporte.overlay.StopInfoWindowAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.landaren.util.SettingsStore;
import com.landaren.util.SystemUtils;

import java.util.ArrayList;

public class Card extends BaseActionBarTransitionsActivity {

    private static final String TAG = Card.class.getName();

    public static Intent newIntent(Context context) {
        return new Intent(context, Card.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suggestion);

        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores CardFragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, CardFragment.newInstance(), CardFragment.TAG).commit();
        }

        setTitle(getTitle());
    }

    public static class CardFragment extends TransportDataFragment implements LocationListener, GoogleMap.OnMapClickListener,
            GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback {

        public static final String TAG = CardFragment.class.getName();

        /**
         * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView.
         */
        @BindView(R.id.map) MapView mapView;

        private GoogleMap map;

        private Unbinder unbinder;

        /**
         * Set by tryStartLocationUpdates once the client is connected, whether or not tracking is
         * on; only stopLocationUpdates clears it.
         */
        private boolean locationUpdatesStarted = false;
        /**
         * Makes centerMap do its camera setup only once per fragment instance.
         */
        private boolean cameraInitialized = false;
        private SettingsStore settings;
        private Location lastLocation;
        private MarkerOverlay<BusCard> busMarkerManager;
        /**
         * Listener handed over by the map while its my-location layer is active, and null
         * otherwise, in which case location pushes and camera follows are skipped.
         */
        private LocationSource.OnLocationChangedListener cameraListener;
        private StringBuilder buffer = new StringBuilder();
        private GoogleApiClient apiClient;
        private StopInfoWindowAdapter busInfoWindowAdapter;
        private ArrayList<Marker> markers;
        /**
         * The bundle received by onCreateView, read by centerMap to tell a restore from a fresh
         * start.
         */
        private Bundle savedState;

        public static CardFragment newInstance() {
            return new CardFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            settings = App.getInstance().getSettings();
            markers = new ArrayList<>();
            // The client is built and connected here and disconnected in onDestroy; its
            // onConnected callback is one of the two paths that start location updates.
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
            View view = inflater.inflate(R.layout.fragment_card, container, false);
            unbinder = ButterKnife.bind(this, view);
            // The MapView receives only its own sub-bundle, saved by onSaveInstanceState under
            // "MAP_BUGFIX", or null on a fresh start.
            mapView.onCreate(savedState != null ? savedState.getBundle("MAP_BUGFIX") : null);
            mapView.getMapAsync(this);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            mapView.onResume();
            centerMap();
            tryStartLocationUpdates();
            // When the map already exists, onMapReady runs again so settings such as the map type
            // are reapplied on each resume; the null check on busMarkerManager keeps the markers
            // from being created twice.
            if (map != null) {
                onMapReady(map);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onMapReady(GoogleMap map) {
            this.map = map;
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            // The my-location dot is fed from this fragment's own location updates rather than
            // from the map's built-in provider; the map calls activate and deactivate as the layer
            // turns on and off, which keeps cameraListener in step.
            map.setLocationSource(new LocationSource() {
                @Override
                public void activate(LocationSource.OnLocationChangedListener listener) {
                    cameraListener = listener;
                }

                @Override
                public void deactivate() {
                    cameraListener = null;
                }
            });
            map.setOnMyLocationButtonClickListener(this);
            map.setMyLocationEnabled(true);
            map.setMapType(settings.getMapType().value);
            busInfoWindowAdapter = new StopInfoWindowAdapter(getActivity());
            map.setInfoWindowAdapter(busInfoWindowAdapter);
            map.setOnMapClickListener(this);
            map.setOnMarkerClickListener(this);
            centerMap();
            if (busMarkerManager == null) {
                busMarkerManager = new MarkerOverlay<>(map, getBusCards());
            }
        }

        /**
         * Called from both onResume and onMapReady because either may come first, and it acts
         * once, after the map exists. With no saved map state it jumps to the fixed tucuman point
         * at zoom 10, then animates over 1000 ms to the last known location at zoom 14, or back to
         * tucuman when no location is known. On a restore the MapView brings back its own camera
         * position.
         */
        public synchronized void centerMap() {
            if (map == null || cameraInitialized) {
                return;
            }
            cameraInitialized = true;
            if (savedState == null || !savedState.containsKey("MAP_BUGFIX")) {
                Location location = SystemUtils.getLastKnownLocation(getActivity());
                LatLng tucuman = new LatLng(-26.828297, -65.218508);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(tucuman, 10.0F));
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : tucuman, 14.0F), 1000, null);
            }
        }

        /**
         * Synchronized on the fragment like centerMap; the flag keeps onResume and onConnected
         * from registering updates twice. Because the flag is set even when tracking is off, a
         * changed tracking setting takes effect only after stopLocationUpdates clears it on pause.
         */
        public synchronized void tryStartLocationUpdates() {
            if (apiClient != null && apiClient.isConnected() && !locationUpdatesStarted) {
                locationUpdatesStarted = true;
                if (settings.isTrackingPosition()) {
                    startLocationUpdates();
                }
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // the MapView state is kept in its own bundle and restored in onCreateView
            Bundle mapViewSaveState = new Bundle(outState);
            if (mapView != null) {
                mapView.onSaveInstanceState(mapViewSaveState);
            }
            outState.putBundle("MAP_BUGFIX", mapViewSaveState);
            super.onSaveInstanceState(outState);
        }

        @Override
        public void onMapClick(LatLng latLng) {

        }

        @Override
        public boolean onMarkerClick(Marker marker) {

            // Returning false leaves the map's default marker handling in place, which centers on
            // the marker and opens its info window.
            return false;
        }

        // uses a location younger than five seconds, otherwise requests a single fresh fix
        @SuppressLint("MissingPermission")
        @Override
        public boolean onMyLocationButtonClick() {
            long delta = lastLocation == null ? Long.MAX_VALUE : System.currentTimeMillis() - lastLocation.getTime();
            // For example, a fix taken 3000 ms ago gives delta 3000, under 5000, so it is pushed
            // to the location layer and the camera pans to it at the current zoom; returning true
            // suppresses the map's own move. With no fix, delta is Long.MAX_VALUE, a single
            // high-accuracy update is requested when connected, and returning false lets the map
            // make its default my-location move.
            if (delta < 5000) {
                if (cameraListener != null) {
                    cameraListener.onLocationChanged(lastLocation);
                }
                map.stopAnimation();
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), map.getCameraPosition().zoom));
            } else {
                if (apiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, new LocationRequest()
                            .setInterval(1000L)
                            .setFastestInterval(1000L)
                            .setNumUpdates(1)
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                            this);
                }
                return false;
            }
            return true;
        }

        @Override
        public void onEvent(ApiClient.ApiResponse e) {
            hideProgress();
        }

        @Override
        public void onLocationChanged(Location location) {
            // The fix is stored even while the layer is inactive, so onMyLocationButtonClick can
            // reuse it; the camera follows at zoom 12 only while the layer is active.
            lastLocation = location;
            if (cameraListener != null) {
                cameraListener.onLocationChanged(lastLocation);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12.0F));
            }
        }

        @SuppressLint("MissingPermission")
        public void startLocationUpdates() {
            // Continuous high-accuracy updates every 3000 ms, unlike the single update from the
            // my-location button; they keep coming until stopLocationUpdates removes this
            // listener.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, new LocationRequest()
                    .setInterval(3000L)
                    .setFastestInterval(3000L)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                    this);
        }

        public void stopLocationUpdates() {
            // The flag is cleared only while connected, which lets the next onResume register
            // updates again.
            if (apiClient != null && apiClient.isConnected()) {
                locationUpdatesStarted = false;
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }
        }

        public GoogleApiClient.ConnectionCallbacks createConnectionCallbacks() {

            return new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    Log.d(TAG, "GoogleApiClient onConnected");
                    tryStartLocationUpdates();
                }

                @Override
                public void onConnectionSuspended(int i) {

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
                // The MapView has to receive the host's lifecycle calls, so this onPause matches
                // the mapView.onResume in onResume.
                mapView.onPause();
            }
            stopLocationUpdates();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            mapView.onLowMemory();
        }

        @Override
        public void onDestroy() {
            if (mapView != null) {
                mapView.onDestroy();
            }
            if (apiClient != null) {
                // Ends the client connected in onCreate, so no further connection callbacks arrive
                // after the fragment is gone.
                apiClient.disconnect();
            }
            super.onDestroy();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The map view is destroyed before unbinding clears mapView.
            if (mapView != null) {
                mapView.onDestroy();
            }
            unbinder.unbind();
        }
    }
}
