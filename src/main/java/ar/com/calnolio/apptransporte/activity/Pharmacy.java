/*
 * Shows the pharmacies on duty for a chosen date as markers on a map. The activity only hosts the
 * fragment and adds it once, when there is no saved state. The fragment connects a location client
 * in onCreate, requests pharmacies for today when its view is built, and redraws the markers when
 * the response event arrives; picking another date in the dialog repeats the request. Map camera
 * state travels in a nested bundle that onSaveInstanceState writes and that onCreateView and
 * moveToInitialLocation read. Location fixes from the client are pushed into the map through a
 * custom location source.
 */
package ar.com.calnolio.apptransporte.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;
import ar.com.calnolio.apptransporte.api.ApiClient;
import ar.com.calnolio.apptransporte.fragment.TransportDataFragment;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.landaren.util.SettingsStore;
import com.landaren.util.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class Pharmacy extends BaseActionBarTransitionsActivity {
    private static final String TAG = Pharmacy.class.getName();

    /**
     * Builds a plain intent with no extras, since the activity reads no arguments.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, Pharmacy.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suggestion);

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PharmacyFragment.newInstance(), PharmacyFragment.TAG)
                    .commit();
        }

        // setup toolbar
        setTitle(getTitle());
        setTitleIcon(R.drawable.ic_pharmacy);
    }

    public static class PharmacyFragment extends TransportDataFragment
            implements LocationListener,
                    GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
                    GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback {
        public static final String TAG = PharmacyFragment.class.getName();

        /**
         * Set once location updates have been considered for the current connection;
         * stopLocationUpdates resets it so the next resume can request again.
         */
        private boolean locationRequested = false;
        /**
         * Keeps the camera from being positioned twice, although moveToInitialLocation is called
         * from both onResume and onMapReady.
         */
        private boolean cameraInitialized = false;
        private SettingsStore appPreferences;
        private GoogleApiClient apiClient;
        /**
         * Listener handed over by the map's location source; it is null while the source is
         * inactive, and onLocationChanged then skips the map update.
         */
        private LocationSource.OnLocationChangedListener locationListener;

        /**
         * Reused by every createMarkerOptions call and emptied after each marker, so builds must
         * not overlap.
         */
        private StringBuilder snippetBuilder = new StringBuilder();
        @BindView(R.id.map)
        MapView mapView;

        @BindView(R.id.panel_date)
        TextView panelDate;

        private GoogleMap map;
        private StopInfoWindowAdapter infoWindowAdapter;
        private Unbinder unbinder;
        /**
         * day, month and year hold the selected date with a one-based month (January is 1), the
         * form used both for display and for the request.
         */
        private int day;
        private int month;
        private int year;
        /**
         * Bundle given to onCreateView, kept so moveToInitialLocation can tell whether the map
         * camera will be restored.
         */
        private Bundle savedState;
        /**
         * Markers currently on the map; they are removed and the list cleared before each new
         * result is drawn.
         */
        private ArrayList<Marker> markers;
        /**
         * Most recent fix from onLocationChanged, which the location button reuses while it is
         * fresh.
         */
        private Location lastLocation;

        public static PharmacyFragment newInstance() {
            return new PharmacyFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            appPreferences = App.getInstance().getSettings();

            markers = new ArrayList<>();

            apiClient =
                    new GoogleApiClient.Builder(getActivity())
                            .addApi(LocationServices.API)
                            .addConnectionCallbacks(createConnectionCallbacks())
                            .addOnConnectionFailedListener(createConnectionFailedListener())
                            .build();

            // Connecting is asynchronous; location updates start from onConnected through
            // tryStartLocationUpdates, or from onResume if the client is already connected by
            // then.
            apiClient.connect();

            // The date must be set here, before onCreateView formats it and makes the first
            // request.
            initDateToday();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            savedState = savedInstanceState;

            View v = inflater.inflate(R.layout.fragment_pharmacy, container, false);

            unbinder = ButterKnife.bind(this, v);

            // The map view gets only its own nested bundle, stored under "MAP_BUGFIX" in
            // onSaveInstanceState, not the whole fragment state.
            mapView.onCreate(savedInstanceState != null ? savedInstanceState.getBundle("MAP_BUGFIX") : null);
            // onMapReady is called back later; until then map stays null, so marker drawing and
            // camera moves are skipped.
            mapView.getMapAsync(this);

            panelDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker();
                }
            });

            // Day and month are zero-padded to two digits, so day 5 and month 3 show as 05/03
            // followed by the full year.
            panelDate.setText(String.format("%02d/%02d/%d", day, month, year));

            // The request uses year-month-day order with zero-padded month and day. It runs on
            // every view creation, so a rebuilt view fetches again.
            requestPharmacies(String.format("%d-%02d-%02d", year, month, day));

            return v;
        }

        private void showDatePicker(){
            // the dialog works with zero-based months
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    PharmacyFragment.this.year = year;
                    // Converted back to the one-based month; a picked index of 2 is stored as 3.
                    PharmacyFragment.this.month = month + 1;
                    PharmacyFragment.this.day = dayOfMonth;

                    // Unqualified day resolves to the field just assigned. year and month must be
                    // qualified because the listener's parameters shadow them.
                    panelDate.setText(String.format("%02d/%02d/%d", day, PharmacyFragment.this.month, PharmacyFragment.this.year));

                    requestPharmacies(String.format("%d-%02d-%02d", PharmacyFragment.this.year, PharmacyFragment.this.month, PharmacyFragment.this.day));
                }
            }, year, month - 1, day);

            dialog.show();
        }

        private void initDateToday() {
            // Uses the device's default time zone, so "today" is the local date.
            final Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            // stored one-based, as shown and requested
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public void onResume() {
            super.onResume();

            mapView.onResume();

            // moveToInitialLocation acts only once per fragment instance. tryStartLocationUpdates
            // restarts updates here after onPause has cleared its flag.
            moveToInitialLocation();
            tryStartLocationUpdates();

            // Reapplies the map settings and listeners when the map already exists, for example
            // after returning from a pause; the final moveToInitialLocation call inside then
            // returns early.
            if (map != null)
                onMapReady(map);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onMapReady(GoogleMap googleMap) {
            map = googleMap;

            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);

            // The location source only records the listener the map hands over; positions are
            // pushed into it from onLocationChanged and onMyLocationButtonClick.
            googleMap.setLocationSource(new LocationSource() {
                @Override
                public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
                    locationListener = onLocationChangedListener;
                }

                @Override
                public void deactivate() {
                    locationListener = null;
                }
            });

            googleMap.setOnMyLocationButtonClickListener(this);
            // Location permission is not checked here; the lint warning is suppressed.
            googleMap.setMyLocationEnabled(true);
            // The map type comes from the stored preferences each time the map is set up.
            googleMap.setMapType(appPreferences.getMapType().value);

            // set custom info window
            infoWindowAdapter = new StopInfoWindowAdapter(getActivity());
            googleMap.setInfoWindowAdapter(infoWindowAdapter);

            googleMap.setOnMapClickListener(this);
            googleMap.setOnMarkerClickListener(this);

            // Covers the case where the map becomes ready after onResume has already tried and
            // found map null.
            moveToInitialLocation();
        }

        /**
         * synchronized keeps the check and set of cameraInitialized together for callers on this
         * instance.
         */
        public synchronized void moveToInitialLocation() {
            if (map == null || cameraInitialized)
                return;

            // Set before the saved-state check, so a camera restored from the bundle also counts
            // as initialized.
            cameraInitialized = true;

            // the camera is restored from the saved map state
            if (savedState != null && savedState.containsKey("MAP_BUGFIX")) return;

            // get the last known location
            Location lastKnownLocation = SystemUtils.getLastKnownLocation(getActivity());

            // initial center when there is no saved state
            LatLng DEFAULT_INITIAL_CENTER = new LatLng(-26.828297, -65.218508);

            // move to default center level
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_INITIAL_CENTER, 10.0F));

            // move to default location (or last known location)
            map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            (lastKnownLocation == null ? DEFAULT_INITIAL_CENTER : new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())),
                            14.0F),
                    1000, null);
        }

        public synchronized void tryStartLocationUpdates() {
            // Returns early until the client connects; onConnected calls this method again.
            if (apiClient == null || !apiClient.isConnected()) return;

            if (locationRequested) return;

            locationRequested = true;

            // With tracking disabled the flag is still set, so nothing is requested until
            // stopLocationUpdates resets it.
            if (appPreferences.isTrackingPosition())
                requestLocationUpdates();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // A copy of outState is used so the map writes into its own bundle, which is then
            // nested under the key read back in onCreateView and moveToInitialLocation.
            Bundle mapData = new Bundle(outState);
            if (mapView != null) {
                mapView.onSaveInstanceState(mapData);
            }
            outState.putBundle("MAP_BUGFIX", mapData);

            super.onSaveInstanceState(outState);
        }

        @Override
        public void onMapClick(LatLng point) {
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }

        @SuppressLint("MissingPermission")
        @Override
        public boolean onMyLocationButtonClick() {
            // With no earlier fix the elapsed time is Long.MAX_VALUE, so the reuse branch below is
            // skipped.
            long timeElapsed = lastLocation == null ? Long.MAX_VALUE :
                    System.currentTimeMillis() - lastLocation.getTime();

            // A fix younger than 5000 ms is reused. For example, a fix taken 3000 ms ago is pushed
            // to the location layer and the camera recenters on it at the current zoom, and the
            // click is consumed.
            if (timeElapsed < 5000) {
                if (locationListener != null)
                    locationListener.onLocationChanged(lastLocation);

                map.stopAnimation();
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), map.getCameraPosition().zoom));
                return true;
            }

            // Otherwise one high-accuracy fix is requested. It arrives in onLocationChanged, which
            // moves the camera.
            if (apiClient.isConnected()) {
                LocationRequest mLocationRequest = new LocationRequest()
                        .setInterval(1000L)
                        .setFastestInterval(1000L)
                        .setNumUpdates(1)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, mLocationRequest, this);
            }

            // Returning false also lets the map run its default button handling.
            return false;
        }

        @Override
        public void onEvent(ApiClient.ApiResponse response) {
            if (response.success) {
                switch (response.endpoint) {
                    case MUN_PHARMACIES_ON_DUTY:
                        // Markers are drawn only while the fragment is attached and visible and
                        // the map is ready; otherwise the result is dropped.
                        if (isAdded() && isVisible() && map != null) {
                            @SuppressWarnings("unchecked")
                            ArrayList<ar.com.calnolio.apptransporte.model.Pharmacy> pharmacies = (ArrayList<ar.com.calnolio.apptransporte.model.Pharmacy>) response.getData();

                            if (pharmacies != null) {
                                // Old markers are removed only when a new list arrives, so a null
                                // list keeps the markers already shown.
                                clearMarkers();

                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                for (ar.com.calnolio.apptransporte.model.Pharmacy pharmacy : pharmacies) {
                                    MarkerOptions markerOptions = createMarkerOptions(pharmacy);
                                    markers.add(map.addMarker(markerOptions));

                                    final String defaultCity = "San Miguel de Tucum\u00e1n";
                                    Log.d(TAG, defaultCity + " / " + pharmacy.city);
                                    if (!TextUtils.isEmpty(defaultCity) && defaultCity.equals(pharmacy.city)) {
                                        builder.include(markerOptions.getPosition());
                                    }
                                }
                            }
                        }
                        break;
                }
            } else {
                switch (response.endpoint) {
                    case MUN_PHARMACIES_ON_DUTY:
                        if (isAdded() && isVisible()) {
                        }
                        break;
                }
            }

            // The progress indicator is hidden after every response, whether it succeeded or
            // failed.
            hideProgress();
        }

        /**
         * The snippet lists the labelled phone, then the address, then the city, each followed by
         * a newline except the city. A missing phone or address is left out, so a pharmacy with
         * only an address gets the address line and then the city.
         */
        public MarkerOptions createMarkerOptions(ar.com.calnolio.apptransporte.model.Pharmacy pharmacy) {
            if (pharmacy.phone != null) {
                snippetBuilder.append(App.getInstance().getString(R.string.phone_label));
                snippetBuilder.append(pharmacy.phone).append("\n");
            }
            if (pharmacy.address != null) {
                snippetBuilder.append(pharmacy.address).append("\n");
            }
            snippetBuilder.append(pharmacy.city);

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(pharmacy.lat, pharmacy.lon))
                    .anchor(0.5f, 0.5f)
                    .title(pharmacy.name)
                    .snippet(snippetBuilder.toString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pharmacy));
            // Emptied only after the snippet text has been copied into the options, so the next
            // pharmacy starts from an empty builder.
            snippetBuilder.setLength(0);

            return markerOptions;
        }

        private void clearMarkers() {
            // Each marker is removed from the map before the list is cleared; clearing only the
            // list would leave the markers drawn.
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    marker.remove();
                }
            }

            markers.clear();
        }

        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;

            // The map is updated only while its location source is active, but the fix is always
            // kept for the location button. The camera moves to zoom 12.
            if (locationListener != null) {
                locationListener.onLocationChanged(lastLocation);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12.0F));
            }
        }

        @SuppressLint("MissingPermission")
        public void requestLocationUpdates() {
            // Continuous updates every 3 seconds, unlike the single fix requested in onMyLocationButtonClick.
            LocationRequest mLocationRequest = new LocationRequest()
                    .setInterval(3000L)
                    .setFastestInterval(3000L)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, mLocationRequest, this);
        }

        public void stopLocationUpdates() {
            if (apiClient != null && apiClient.isConnected()) {
                // The flag is reset only while the client is connected, which lets
                // tryStartLocationUpdates request again on the next resume.
                locationRequested = false;
                // Because both requests use this fragment as their listener, this removes both the
                // continuous updates and a pending single fix.
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }
        }

        public GoogleApiClient.ConnectionCallbacks createConnectionCallbacks() {
            return new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    Log.d(TAG, "GoogleApiClient onConnected");
                    // Covers the case where onResume ran before the connection completed.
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
                public void onConnectionFailed(ConnectionResult result) {
                }
            };
        }

        @Override
        public void onPause() {
            super.onPause();

            if (mapView != null)
                mapView.onPause();

            // Pairs with tryStartLocationUpdates in onResume, so updates run only while the
            // fragment is resumed.
            stopLocationUpdates();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            mapView.onLowMemory();
        }

        @Override
        public void onDestroy() {
            // mapView may already be null here, because onDestroyView unbinds it first.
            if (mapView != null)
                mapView.onDestroy();
            if (apiClient != null)
                apiClient.disconnect();

            super.onDestroy();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The map view is destroyed first; unbinding clears mapView and panelDate, and the null
            // checks in the lifecycle methods guard against the view being gone.
            if (mapView != null)
                mapView.onDestroy();
            unbinder.unbind();
        }
    }
}
