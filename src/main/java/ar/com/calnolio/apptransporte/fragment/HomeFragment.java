package ar.com.calnolio.apptransporte.fragment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.AlarmReceiverActivity;
import ar.com.calnolio.apptransporte.adapter.LinesSpinnerAdapter;
import ar.com.calnolio.apptransporte.adapter.LineSpinnerAdapter;
import ar.com.calnolio.apptransporte.adapter.PlaceAutocompleteAdapter;
import ar.com.calnolio.apptransporte.adapter.RouteListAdapter;
import ar.com.calnolio.apptransporte.api.ApiClient;
import ar.com.calnolio.apptransporte.database.DatabaseHelper;
import ar.com.calnolio.apptransporte.lines.Line;
import ar.com.calnolio.apptransporte.lines.LineCatalog;
import ar.com.calnolio.apptransporte.lines.Stop;
import ar.com.calnolio.apptransporte.model.BusLinePath;
import ar.com.calnolio.apptransporte.model.BusStop;
import ar.com.calnolio.apptransporte.model.LineResponse;
import ar.com.calnolio.apptransporte.model.Unit;
import ar.com.calnolio.apptransporte.overlay.OverlayManager;
import ar.com.calnolio.apptransporte.overlay.PolylineOverlay;
import ar.com.calnolio.apptransporte.overlay.StopInfoWindowAdapter;
import ar.com.calnolio.apptransporte.overlay.UnitMarkers;

import com.landaren.util.SettingsStore;
import com.landaren.util.SystemUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Receives ripple completion from the four toggle buttons, fused location fixes, and map
 * long-click, marker-click, my-location-button and map-ready callbacks, so all of these events act
 * on the same fields below.
 */
public class HomeFragment extends TransportDataFragment implements RippleView.OnRippleCompleteListener, LocationListener,
        GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback {

    /**
     * Log tag used by the error logging in resolvePlace, drawBranch, drawRouteList and
     * restoreState.
     */
    public final static String TAG = HomeFragment.class.getName();

    /**
     * Swaps origin and destination, with their text and markers.
     */
    @BindView(R.id.change_position)
    ImageButton changePosition;

    @BindView(R.id.map)
    MapView mapView;
    /**
     * Toggle buttons for map
     */
    @BindViews({R.id.button_toggle_fav, R.id.button_toggle_units, R.id.button_toggle_stops, R.id.button_toggle_alarm})
    List<RippleView> button_toggles;

    /**
     * Search controls
     */
    @BindView(R.id.panel_search)
    LinearLayout panelSearch;

    /**
     * Fills the origin from the device's current location.
     */
    @BindView(R.id.get_position)
    ImageButton getPosition;

    @BindView(R.id.autocomplete_from)
    AutoCompleteTextView mAutocompleteFrom;

    @BindView(R.id.autocomplete_to)
    AutoCompleteTextView mAutocompleteTo;

    /**
     * One adapter serves both autocomplete fields, so each item-click listener reads the
     * prediction from this same adapter by position.
     */
    private PlaceAutocompleteAdapter placesAdapter;

    protected GeoDataClient placesClient;

    @BindView(R.id.list_ramales)
    Spinner listRamales;

    //toggle based visibility controls

    @BindView(R.id.spinner_lines)
    Spinner spinnerLines;

    @BindView(R.id.spinner_ramales)
    Spinner spinnerRamales;

    @BindView(R.id.panel_spinner)
    LinearLayout panelSpinner;

    @BindView(R.id.toggle_fav)
    ImageButton toggle_fav;

    @BindView(R.id.toggle_units)
    ImageButton toggle_units;

    @BindView(R.id.toggle_stops)
    ImageButton toggle_stops;

    @BindView(R.id.toggle_alarm)
    ImageButton toggle_alarm;

    @BindView(R.id.lripple)
    LinearLayout lripple;

    private Unbinder unbinder;

    /**
     * Kept so centerMapInitially can tell whether the map view will restore its own camera from
     * MAP_POSITION.
     */
    private Bundle savedState;


    /**
     * Opened in onCreate and closed in onDestroy; holds routes, favourites and search history.
     */
    private DatabaseHelper busDatabase;
    /**
     * Google Play Services API client
     */
    private GoogleApiClient apiClient;

    /**
     * Google Play Services maps
     */
    private GoogleMap map;
    /**
     * Set while the map's location layer is active; null before activation and after deactivate,
     * so every use checks for null first.
     */
    private LocationSource.OnLocationChangedListener cameraListener;

    /**
     * Last location returned by the fused location API
     */
    private Location lastLocation;

    /**
     * Last location received from location updates
     */
    private Location lastKnownLocation;

    /**
     * Lines adapter
     */
    private LinesSpinnerAdapter linesAdapter;

    /**
     * Branches spinner adapter
     */
    private LineSpinnerAdapter branchesAdapter;

    /**
     * True while the origin/destination search panel is shown; drawRouteList does nothing while it
     * is true.
     */
    private boolean searchMode;
    private boolean stopsToggled = false;
    private boolean favToggled = false;

    private Address originAddress, destinationAddress;
    private Marker originMarker, destinationMarker;

    private List<Stop> lineBranches;

    /**
     * Overlay key of the bus stops
     */
    private static final String STOPS = "bus_stops";

    /**
     * Overlay key of the bus line route
     */
    private static final String ROUTE = "route";

    /**
     * Bundle key for pollingLineId, written only when polling is on.
     */
    private static final String POLLING_LINEID = "POLLING_LINEID";

    /**
     * Index of the branch whose units are polled.
     * Set to -1 when polling is off.
     */
    private int pollingLineId = -1;

    /**
     * App settings
     */
    private SettingsStore storage;

    /**
     * Key of the saved map view state
     */
    private static final String MAP_POSITION = "MAP_BUGFIX";

    /**
     * Initializes the map's position only once
     */
    private boolean mapInitialized = false;

    /**
     * True once location updates were started
     */
    private boolean locationUpdatesStarted = false;

    private int selectedBranch = 0;
    private int selectedLine = 0;

    /**
     * Draws the selected route on the map
     */
    private PolylineOverlay routeDrawer;

    /**
     * Button toggles
     */
    //true when the units polling is on
    private boolean unitsEnabled = true;

    //true when the stops are drawn on map
    private boolean stopsLoaded = false;

    /**
     * Null until the first LINE response after a selection change; selections clear and null it so
     * the next response builds new markers.
     */
    private UnitMarkers unitsDrawer;

    /**
     * Map overlays manager
     */
    private OverlayManager mapState;

    /**
     * Bus stops info window adapter
     */
    private StopInfoWindowAdapter infoWindowAdapter;

    /**
     * Bus stop nearest to the origin point
     */
    private BusStop nearestStop = null;

    /**
     * Handler and Runnable used to poll the current buses in a given line
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself every 2000 ms, so once posted it keeps running until onPause removes it,
     * whether or not polling is on.
     */
    private Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            // Polling is active only when an index is set and the units toggle is on; otherwise
            // any unit markers are cleared.
            if (pollingLineId != -1 && unitsEnabled) {
                if (selectedBranch == 0 && !searchMode) {
                    String tag = "";
                    // An empty lineBranches means a single-branch line is shown, so that line's
                    // only branch tag is polled instead.
                    if (lineBranches.size() > 0) {
                        tag += lineBranches.get(pollingLineId).tag;
                    } else {
                        tag += linesAdapter.getLine(selectedLine).ramals.get(0).tag;
                    }
                    requestLines(tag);
                    pollingLineId++;

                    pollingLineId = pollingLineId < lineBranches.size() ? pollingLineId : 1;
                } else {
                    // In search mode selectedBranch is a route index; in browse mode it is the
                    // branch position, both matching lineBranches.
                    requestLines(lineBranches.get(selectedBranch).tag);
                }
            } else {
                // Markers are removed once when polling turns off, and the null check keeps later
                // runs from repeating it.
                if (unitsDrawer != null) {
                    unitsDrawer.clearMarkers();
                    unitsDrawer = null;
                }
            }
            handler.postDelayed(pollingTask, 2000);
        }
    };

    /**
     * Sets up state that must exist before views and the map: the overlay manager, settings, the
     * Play Services client and the database.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because onMapReady and setSearchMode both use it and may run before any
        // selection.
        mapState = new OverlayManager();
        storage = App.getInstance().getSettings();

        // Build GoogleApiClient for getting current location
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(createConnectionCallbacks())
                .addOnConnectionFailedListener(createConnectionFailedListener())
                .build();
        // On success the connection callback reads the last known location and starts location
        // tracking.
        apiClient.connect();

        lineBranches = new ArrayList<>();
        // onCreateView ends by calling setSearchMode(false), so the screen actually opens in
        // browse mode.
        searchMode = true;
        unitsEnabled = true;
        favToggled = false;
        stopsToggled = false;

        busDatabase = new DatabaseHelper(getContext());
    }

    /**
     * Binds views, starts the map, wires every spinner, button and autocomplete listener, then
     * enters browse mode; setSearchMode must run last because it selects and draws the first line.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Restore the map view state from its own bundle
        Bundle mapSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle(MAP_POSITION) : null;
        // MapView needs its lifecycle forwarded; onCreate must come before getMapAsync, whose
        // callback is onMapReady.
        mapView.onCreate(mapSavedInstanceState);
        mapView.getMapAsync(this);

        if (savedInstanceState != null) {
            // Missing key gives -1, matching onSaveInstanceState, which skips the key when polling
            // is off.
            pollingLineId = savedInstanceState.getInt(POLLING_LINEID, -1);
        }

        // Set up Spinner and Lines list
        linesAdapter = new LinesSpinnerAdapter(getContext());
        spinnerLines.setAdapter(linesAdapter);

        spinnerLines.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Kept for the favourites toggle, which stores the line index with the favourite.
                selectedLine = position;

                // Markers of the previous line are removed so the next LINE response creates them
                // fresh.
                if (unitsDrawer != null) {
                    unitsDrawer.clearMarkers();
                    unitsDrawer = null;
                }

                // A single-branch line is drawn from a temporary list and lineBranches is left
                // empty. The polling task relies on that emptiness to tell the two cases apart; as
                // with "Todos", the branch index is 0 and the stops and favourite toggles are hidden.
                if (linesAdapter.getLine(position).ramals.size() == 1) {
                    //Here we have just one branch so dont need to show the ramales list just load the first item
                    spinnerRamales.setVisibility(View.GONE);
                    selectedBranch = 0;
                    toggle_stops.setVisibility(View.GONE);
                    toggle_fav.setVisibility(View.GONE);

                    //Just draw the single branch
                    lineBranches.clear();
                    List<Stop> stopsListOption = new ArrayList<>();
                    stopsListOption.add(new Stop("Todos", 0, ""));
                    stopsListOption.add(linesAdapter.getLine(position).ramals.get(0));

                    // drawRouteList skips element 0, so only the single real branch is drawn, with
                    // overlay index 0.
                    drawRouteList(stopsListOption, 0);
                } else {
                    // For several branches the list is rebuilt with the placeholder first; drawing
                    // is left to the branch spinner's listener once it reports a selection.
                    lineBranches.clear();
                    lineBranches.add(new Stop("Todos", 0, ""));
                    lineBranches.addAll(linesAdapter.getLine(position).ramals);

                    branchesAdapter = new LineSpinnerAdapter(getContext(), lineBranches);

                    spinnerRamales.setAdapter(branchesAdapter);
                    spinnerRamales.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /**
         * Create menu listeners
         */
        spinnerRamales.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBranch = position;

                if (unitsDrawer != null) {
                    unitsDrawer.clearMarkers();
                    unitsDrawer = null;
                }

                // Guards the single-branch case, where lineBranches is empty and nothing here
                // applies.
                if (lineBranches.size() > 0) {
                    if (position == 0) {
                        // Draws every real branch with overlay indices 0 to n-1.
                        drawRouteList(lineBranches, 0);
                        toggle_stops.setVisibility(View.GONE);
                        toggle_fav.setVisibility(View.GONE);
                    } else {
                        List<Stop> stopsListOption = new ArrayList<>();
                        stopsListOption.add(new Stop("Todos", 0, ""));
                        stopsListOption.add(lineBranches.get(position));

                        drawRouteList(stopsListOption, position - 1);

                        toggle_units.setVisibility(View.VISIBLE);
                        toggle_stops.setVisibility(View.VISIBLE);
                        toggle_fav.setVisibility(View.VISIBLE);
                    }

                    unitsEnabled = true;
                    // The stops overlay is switched off before its flag is cleared so flag and
                    // overlay stay in step; stopsLoaded false forces a fresh stop request next
                    // time.
                    if (stopsToggled) mapState.toggleOverlay(STOPS);
                    stopsToggled = false;
                    stopsLoaded = false;
                    // Turns polling back on; with a chosen branch the task uses selectedBranch and
                    // only needs the value to differ from -1.
                    pollingLineId = 1;
                    updateToggleColors();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Reacts to choosing a search result; it reads both addresses, which loadRoutes requires
        // to be set before this list is shown.
        listRamales.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBranch = position;

                //Check if path is favorite
                favToggled = busDatabase.isFavorite(mAutocompleteFrom.getText().toString(),
                        originAddress.getLatitude(),
                        originAddress.getLongitude(),
                        mAutocompleteTo.getText().toString(),
                        destinationAddress.getLatitude(),
                        destinationAddress.getLongitude(),
                        lineBranches.get(position).routeId);

                unitsEnabled = true;
                if (stopsToggled) mapState.toggleOverlay(STOPS);
                stopsToggled = false;
                stopsLoaded = false;
                // Polling stays off for the new route until the units toggle sets an index again.
                pollingLineId = -1;
                // Cleared so the alarm cannot use a stop from the previous route before new stop
                // details arrive.
                nearestStop = null;
                updateToggleColors();

                // Redraws the map for this route, then asks for the stops used by findNearestStop.
                drawBranch(lineBranches.get(position));
                requestBusStopDetails(lineBranches.get(position).tag);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Change directions
        changePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Texts and addresses are swapped as pairs so each field keeps matching its
                // address.
                String text = mAutocompleteFrom.getText().toString();
                mAutocompleteFrom.setText(mAutocompleteTo.getText());
                mAutocompleteTo.setText(text);

                Address dir = originAddress;
                originAddress = destinationAddress;
                destinationAddress = dir;
                // The markers that exist are removed, and updateMarkers recreates them from the
                // swapped addresses.
                if (originMarker != null)
                    originMarker.remove();
                if (destinationMarker != null)
                    destinationMarker.remove();
                originMarker = null;
                destinationMarker = null;

                // Recreates the markers from the swapped addresses and, with both present, reloads
                // routes.
                updateMarkers();
            }
        });

        // Locate position
        getPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCurrentLocation();
            }
        });

        // Set up toggle buttons' ripple effect
        ButterKnife.apply(button_toggles, rippleCompleteSetter, this);

        // Set up search autocomplete
        mAutocompleteFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 fills the origin address; any other index fills the destination.
                resolvePlace(placesAdapter.getPrediction(position), 0);
            }
        });

        mAutocompleteTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resolvePlace(placesAdapter.getPrediction(position), 1);
            }
        });

        // Places client for autocomplete predictions and place lookups; the adapter gets null
        // bounds and filter.
        placesClient = Places.getGeoDataClient(getContext(), null);
        placesAdapter = new PlaceAutocompleteAdapter(getContext(), placesClient, null);
        mAutocompleteFrom.setAdapter(placesAdapter);
        mAutocompleteTo.setAdapter(placesAdapter);

        setSearchMode(false);

        return view;
    }

    /**
     * Resolves a prediction in two steps: place id to LatLng via the places client, then LatLng to
     * the first reverse-geocoded Address. Any failure, such as an empty geocoder result or an I/O
     * error, is logged and leaves the address unchanged.
     */
    private void resolvePlace(AutocompletePrediction placePred, final int index) {
        placesClient.getPlaceById(placePred.getPlaceId()).addOnCompleteListener(new OnCompleteListener<PlaceBufferResponse>() {
            @Override
            public void onComplete(Task<PlaceBufferResponse> task) {
                Geocoder geocoder = new Geocoder(getContext());
                try {
                    PlaceBufferResponse places = task.getResult();
                    LatLng pos = places.get(0).getLatLng();
                    // The buffer is released once its LatLng is read, before the geocoder call
                    // that may fail.
                    places.release();
                    List<Address> addresses = geocoder.getFromLocation(pos.latitude,
                            pos.longitude, 1);
                    if (index == 0) {
                        originAddress = addresses.get(0);
                    } else {
                        destinationAddress = addresses.get(0);
                    }
                    updateMarkers();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, ex.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the marker of each address that is set, origin at hue 240 (blue) and destination at
     * hue 0 (red), and loads routes only when both markers exist. map must already be set by
     * onMapReady.
     */
    public void updateMarkers() {
        if (originAddress != null) {
            if (originMarker != null)
                originMarker.remove();
            originMarker = map.addMarker(new MarkerOptions().title("Desde")
                    .position(new LatLng(originAddress.getLatitude(), originAddress.getLongitude()))
                    .icon(BitmapDescriptorFactory.defaultMarker(240.0F)));
        }

        if (destinationAddress != null) {
            if (destinationMarker != null)
                destinationMarker.remove();
            destinationMarker = map.addMarker(new MarkerOptions().title("Hasta")
                    .position(new LatLng(destinationAddress.getLatitude(), destinationAddress.getLongitude()))
                    .icon(BitmapDescriptorFactory.defaultMarker(0.0F)));
        }

        if (originMarker != null && destinationMarker != null) {
            loadRoutes();
        }
    }

    /**
     * Looks up routes between the two addresses in the local database. With results it fills the
     * route list, draws the first route, shows the toggles, reads its favourite state, records the
     * search in history and requests stop details, whose response hides the progress; without
     * results it hides the route controls and shows a message.
     */
    private void loadRoutes() {
        showPleaseWait();
        lineBranches = busDatabase.findRoutes(
                this.originAddress.getLatitude(),
                this.originAddress.getLongitude(),
                this.destinationAddress.getLatitude(),
                this.destinationAddress.getLongitude());

        if (lineBranches.size() > 0) {
            // Route positions in this list line up with lineBranches, which selectedBranch and the
            // favourite calls index.
            listRamales.setAdapter(new RouteListAdapter(getContext(), lineBranches));
            listRamales.setVisibility(View.VISIBLE);

            drawBranch(lineBranches.get(0));

            lripple.setVisibility(View.VISIBLE);
            toggle_alarm.setVisibility(View.VISIBLE);
            toggle_fav.setVisibility(View.VISIBLE);
            toggle_units.setVisibility(View.VISIBLE);
            toggle_stops.setVisibility(View.VISIBLE);

            // The first route is the one drawn, so its favourite state sets the initial toggle
            // colour.
            favToggled = busDatabase.isFavorite(mAutocompleteFrom.getText().toString(),
                    originAddress.getLatitude(),
                    originAddress.getLongitude(),
                    mAutocompleteTo.getText().toString(),
                    destinationAddress.getLatitude(),
                    destinationAddress.getLongitude(),
                    lineBranches.get(0).routeId);
            updateToggleColors();

            // History is written only when at least one route was found.
            busDatabase.addHistory(mAutocompleteFrom.getText().toString(),
                    originAddress.getLatitude(),
                    originAddress.getLongitude(),
                    mAutocompleteTo.getText().toString(),
                    destinationAddress.getLatitude(),
                    destinationAddress.getLongitude());

            requestBusStopDetails(lineBranches.get(0).tag);
        } else {
            // The stops toggle stays visible here; only the route list and the other toggles are
            // hidden.
            listRamales.setVisibility(View.GONE);

            lripple.setVisibility(View.GONE);
            toggle_alarm.setVisibility(View.GONE);
            toggle_fav.setVisibility(View.GONE);
            toggle_units.setVisibility(View.GONE);

            new AlertDialog.Builder(getContext())
                    .setTitle("")
                    .setMessage("No se encontraron recorridos entre los puntos indicados.")
                    .setPositiveButton("OK", null)
                    .create().show();

            hideProgress();
        }
    }

    /**
     * Fills the origin from the device location when GPS is enabled, otherwise asks to enable it.
     * The location comes from the cached lastLocation or, if none, from the fused provider; it is
     * reverse geocoded and the origin text becomes thoroughfare plus feature name. A null location
     * or empty geocoder result only prints the exception.
     */
    public void requestCurrentLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!statusOfGPS) {
            showGpsDisabledDialog();
        } else {
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(getActivity())
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(createConnectionCallbacks())
                        .addOnConnectionFailedListener(createConnectionFailedListener())
                        .build();
            }

            // Fetched only when nothing is cached, so later presses reuse the first fix, including
            // the one read in onConnected.
            if (lastLocation == null) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            }

            try {
                Geocoder geocoder = new Geocoder(getContext());
                List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);

                originAddress = addresses.get(0);
                mAutocompleteFrom.setText(originAddress.getThoroughfare() + " " + originAddress.getFeatureName());

                //move marker to location
                updateMarkers();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-cancelable dialog: "Si" opens the system location settings, "No" just closes it.
     */
    private void showGpsDisabledDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Tiene el GPS deshabilitado, quiere activarlo?")
                .setCancelable(false)
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Switches between search (true) and browse (false) and resets everything both modes share:
     * addresses, toggle flags, search text, route polylines and overlays. It then selects the
     * first line and branch and draws that line's branches, which happens only in browse mode
     * since drawRouteList returns early while searchMode is true.
     */
    public void setSearchMode(boolean status) {
        searchMode = status;
        destinationAddress = null;
        originAddress = null;

        unitsEnabled = true;
        // Hides the stops overlay if shown before its flag is cleared, keeping flag and overlay in
        // step.
        if (stopsToggled) mapState.toggleOverlay(STOPS);
        stopsToggled = false;
        favToggled = false;

        listRamales.setVisibility(View.GONE);
        toggle_fav.setVisibility(View.GONE);
        toggle_alarm.setVisibility(View.GONE);
        toggle_stops.setVisibility(View.GONE);

        // In search mode the toggle bar stays hidden until loadRoutes finds routes.
        lripple.setVisibility(status ? View.GONE : View.VISIBLE);

        panelSearch.setVisibility(status ? View.VISIBLE : View.GONE);
        panelSpinner.setVisibility(status ? View.GONE : View.VISIBLE);

        mAutocompleteFrom.setText("");
        mAutocompleteTo.setText("");
        if (routeDrawer != null) {
            routeDrawer.removeInitialPolylines();
            routeDrawer = null;
        }
        if (mapState != null) {
            mapState.clear();
        }

        spinnerLines.setSelection(0);
        spinnerRamales.setSelection(0);

        List<Stop> stopsListOption = new ArrayList<>();
        stopsListOption.add(new Stop("Todos", 0, ""));
        // Requires linesAdapter to hold at least one line.
        stopsListOption.addAll(linesAdapter.getLine(0).ramals);
        drawRouteList(stopsListOption, 0);

        updateToggleColors();

        // Browse mode restarts polling at the first real branch; search mode leaves pollingLineId
        // as it was.
        if (!status) {
            pollingLineId = 1;
        }
    }

    /**
     * Draws a single search route: clears the whole map, re-adds both address markers and draws
     * the branch path read from its raw JSON resource. Both addresses must be set. A branch with
     * no resource in LineCatalog shows the "no routes" message instead.
     */
    private void drawBranch(Stop selectedItem) {
        try {
            if (map != null) {
                stopsLoaded = false;

                // clear also removes unit markers, connector lines to stops and earlier polylines,
                // so everything is re-added below.
                map.clear();

                if (originMarker != null)
                    originMarker.remove();
                originMarker = map.addMarker(new MarkerOptions().title("Desde")
                        .position(new LatLng(originAddress.getLatitude(), originAddress.getLongitude()))
                        .icon(BitmapDescriptorFactory.defaultMarker(240.0F)));

                if (destinationMarker != null)
                    destinationMarker.remove();
                destinationMarker = map.addMarker(new MarkerOptions().title("Hasta")
                        .position(new LatLng(destinationAddress.getLatitude(), destinationAddress.getLongitude()))
                        .icon(BitmapDescriptorFactory.defaultMarker(0.0F)));

                if (routeDrawer != null) {
                    routeDrawer.removeInitialPolylines();
                    routeDrawer = null;
                }

                // The resource is found by matching the group to a line name and the tag to one of
                // its branches; 0 means no match.
                int resourceId = 0;
                for (Line line : new LineCatalog().lines) {
                    if (line.name.equals(selectedItem.group)) {
                        for (Stop branch : line.ramals)
                            if (branch.tag.equals(selectedItem.tag)) {
                                resourceId = branch.resourceId;
                                break;
                            }
                        // Stops at the first line whose name matches, even when none of its
                        // branches had the tag.
                        break;
                    }
                }

                if (resourceId > 0) {
                    InputStream inStream = getActivity().getResources().openRawResource(resourceId);
                    BusLinePath bRoute = ApiClient.getMapper().readValue(inStream, BusLinePath.class);

                    // Each route is drawn with overlay index 0.
                    routeDrawer = new PolylineOverlay(map, bRoute.route, true, 0);
                } else {
                    hideProgress();

                    new AlertDialog.Builder(getContext())
                            .setTitle("")
                            .setMessage("No se encontraron recorridos entre los puntos indicados.")
                            .setPositiveButton("OK", null)
                            .create().show();
                }
            }
        } catch (IOException ex) {
            Log.e(TAG, "" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    private void drawRouteList(List<Stop> stops, int start) {
        if (!searchMode) {
            try {
                if (map != null) {

                    // The map is cleared only when an earlier drawing exists; routeDrawer keeps
                    // just the last overlay created in the loop.
                    if (routeDrawer != null) {
                        map.clear();
                        routeDrawer.removeInitialPolylines();
                        routeDrawer = null;
                    }

                    for (int i = 1, j = start; i < stops.size(); i++, j++) {
                        // On KITKAT and later, Objects.requireNonNull throws at once when the
                        // fragment has no activity; older versions use the activity directly.
                        InputStream inStream = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                                ? Objects.requireNonNull(getActivity())
                                .getResources()
                                .openRawResource(stops.get(i).resourceId)
                                : getActivity().getResources()
                                .openRawResource(stops.get(i).resourceId);
                        BusLinePath bRoute = ApiClient.getMapper().readValue(inStream, BusLinePath.class);

                        routeDrawer = new PolylineOverlay(map, bRoute.route, true, j);
                    }
                }

            } catch (IOException ex) {
                Log.e(TAG, "" + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Resumes the map view, location client, location tracking and polling, and reapplies map
     * setup when the map is already known.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Does nothing until the map is ready, and only once per fragment.
        centerMapInitially();
        // onPause disconnects the client, so each resume reconnects it.
        apiClient.connect();
        // Starts only if already connected; otherwise the connection callback calls it.
        startLocationTracking();

        // Polling resumes after 1 s, even while it is off, so that the units toggle can turn it on.
        // onPause removes the task, so this does not add a second loop.
        handler.postDelayed(pollingTask, 1000);

        // Re-runs the map setup below so listeners, map type and info window adapter apply again
        // after resume.
        if (map != null)
            onMapReady(map);
    }

    /**
     * Stores the map and configures it: zoom and my-location controls, a location source fed by
     * this fragment, click listeners, map type from settings and the stop info window adapter. It
     * then centres the camera once and registers the stops and route overlays when no route
     * overlay exists.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The overlay manager draws on this map from here on.
        mapState.setMap(googleMap);

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // The my-location layer gets fixes only through cameraListener, from onLocationChanged and
        // the my-location button.
        googleMap.setLocationSource(new LocationSource() {

            @Override
            public void activate(LocationSource.OnLocationChangedListener listener) {
                cameraListener = listener;
            }

            @Override
            public void deactivate() {
                cameraListener = null;
            }
        });

        googleMap.setOnMyLocationButtonClickListener(this);

        // Without the fine location permission the map's my-location layer stays off.
        if (com.github.jksiezni.permissive.Permissive.checkPermission(App.getInstance(), "android.permission.ACCESS_FINE_LOCATION")) {
            googleMap.setMyLocationEnabled(true);
        }
        //ensure the map type is set
        googleMap.setMapType(storage.getMapType().value);

        // The info window adapter needs an activity, so it is skipped while detached.
        if (getActivity() != null) {
            infoWindowAdapter = new StopInfoWindowAdapter(getActivity());
            googleMap.setInfoWindowAdapter(infoWindowAdapter);
        }

        // Handle long clicks and markers
        googleMap.setOnMapLongClickListener(this);
        googleMap.setOnMarkerClickListener(this);

        centerMapInitially();

        // Registers an empty stops overlay so toggleOverlay(STOPS) has an entry even before stops
        // are loaded.
        if (!mapState.hasOverlay(ROUTE)) {
            mapState.setStops(STOPS, new ArrayList<BusStop>());
            mapState.focusPolyline(ROUTE, false);
        }

        updateToggleColors();
    }

    /**
     * Runs once per fragment instance, guarded by mapInitialized. Unless the saved bundle holds
     * MAP_POSITION, it jumps to a fixed centre at zoom 10, then animates over 1000 ms to the last
     * known location at zoom 14, or to the same centre when no location is known.
     */
    public synchronized void centerMapInitially() {
        if (map != null && !mapInitialized) {
            mapInitialized = true;

            // Init camera position unless the map state is restored
            if (savedState == null || !savedState.containsKey(MAP_POSITION)) {
                Location location = SystemUtils.getLastKnownLocation(App.getInstance());

                LatLng center = new LatLng(-26.828297, -65.218508);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 10));

                LatLng latLng = (location != null)
                        ? new LatLng(location.getLatitude(), location.getLongitude())
                        : center;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14), 1000, null);
            }
        }
    }

    /**
     * Starts position updates once per connection when the tracking setting is on.
     * locationUpdatesStarted is set even when the setting is off, so updates begin only after
     * stopLocationUpdates has reset it.
     */
    public synchronized void startLocationTracking() {
        if (apiClient != null && apiClient.isConnected()) {
            if (!locationUpdatesStarted) {
                locationUpdatesStarted = true;

                if (storage.isTrackingPosition()) {
                    requestLocationUpdates();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle baseBundle) {
        // Save the map view state in its own bundle
        Bundle bundle = new Bundle(baseBundle);
        if (mapView != null) {
            mapView.onSaveInstanceState(bundle);
        }
        baseBundle.putBundle(MAP_POSITION, bundle);

        // Only an active index is saved; on restore a missing key means -1.
        if (pollingLineId != -1)
            baseBundle.putInt(POLLING_LINEID, pollingLineId);

        super.onSaveInstanceState(baseBundle);
    }

    // Events

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Long clicks are only reported to the tracker.
        App.getTracker().sendEvent("Mapa", "Toque Largo");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker click behaviour.
        return false;
    }

    /**
     * Uses lastKnownLocation if it is under 30000 ms old: it is pushed to the location layer and
     * the camera animates there at the current zoom, and true is returned to consume the click.
     * Otherwise one high-accuracy update is requested and false is returned so the map's default
     * handling runs. A null location gives Long.MAX_VALUE, which always takes the request path.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        App.getTracker().sendEvent("Mapa", "Mi Ubicación");

        // Check last location value to see if it's old (30 seconds)
        boolean showMyLocation = true;
        long diff = (lastKnownLocation == null) ? Long.MAX_VALUE : System.currentTimeMillis() - lastKnownLocation.getTime();
        long maxDiff = 30000;
        if (diff < maxDiff) {
            if (cameraListener != null) {
                cameraListener.onLocationChanged(lastKnownLocation);
            }
            map.stopAnimation();
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(),
                    lastKnownLocation.getLongitude()), map.getCameraPosition().zoom));
        } else {
            // Request for current location
            if (apiClient.isConnected() && com.github.jksiezni.permissive.Permissive.checkPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                // Setting up location request
                LocationRequest request = new LocationRequest()
                        .setInterval(1000L)
                        .setFastestInterval(1000L)
                        .setNumUpdates(1)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                // setNumUpdates(1) delivers a single fix to onLocationChanged, after which the
                // request ends.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
            }
            showMyLocation = false;
        }

        return showMyLocation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEvent(ApiClient.ApiResponse res) {
        // Responses arriving after the fragment is detached are ignored entirely, including the
        // progress hide.
        if (isAdded()) {
            super.onEvent(res);

            if (res.success) {
                switch (res.endpoint) {
                    // The bus-line response drives the alarm, using the units currently on the
                    // line.
                    case GET_BUS_LINE2:
                        LineResponse response = (LineResponse) res.getData();
                        scheduleAlarm(response.units);
                        break;
                    // Stop details for the search route are used only to find the stops nearest
                    // origin and destination.
                    case MUN_BUS_STOP_LIST2: {
                        ArrayList<BusStop> stops = (ArrayList<BusStop>) res.getData();
                        if (stops != null) {
                            findNearestStop(stops);
                        }
                        break;
                    }
                    // Stops for the stops toggle; stopsLoaded true makes the next toggle press
                    // only hide them.
                    case MUN_BUS_STOP_LIST: {
                        ArrayList<BusStop> stops = (ArrayList<BusStop>) res.getData();
                        if (stops != null) {
                            stopsLoaded = true;
                            mapState.setStops(STOPS, stops);
                        }
                        break;
                    }
                    // Live units: the first response after a reset creates the markers, later ones
                    // move them in place.
                    case LINE:
                        if (isAdded() && isVisible() && map != null) {
                            LineResponse data = (LineResponse) res.getData();
                            // Units
                            if (data != null) {
                                if (unitsDrawer == null) {
                                    unitsDrawer = new UnitMarkers(map, data.units);
                                } else {
                                    unitsDrawer.updateMarkers(map, data.units);
                                }
                            }
                        }
                        break;
                }
            } else {
                // The NO_CONNECTION error code is shown as a no-internet message. hideProgress runs
                // for every response, whether it succeeded or failed.
                if (res.error.code == ApiClient.NO_CONNECTION) {
                    showSuccessMessage(getString(R.string.check_internet_access));
                }
            }

            hideProgress();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLocationChanged(Location location) {
        // Stored with its timestamp so onMyLocationButtonClick can reuse it for 30000 ms.
        lastKnownLocation = location;
        if (cameraListener != null) {
            cameraListener.onLocationChanged(lastKnownLocation);
        }
    }

    /**
     * Requests continuous high-accuracy updates every 3000 ms to onLocationChanged; does nothing
     * without the fine location permission.
     */
    public void requestLocationUpdates() {
        // Check permission before requesting for user location
        if (com.github.jksiezni.permissive.Permissive.checkPermission(App.getInstance(), "android.permission.ACCESS_FINE_LOCATION")) {

            // Setting up location request
            LocationRequest request = new LocationRequest()
                    .setInterval(3000L)
                    .setFastestInterval(3000L)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
        }
    }

    /**
     * Stops location updates from apiClient API
     */
    public void stopLocationUpdates() {
        // Clears the started flag only when updates are removed from a connected client, so the
        // next startLocationTracking can request them again.
        if (apiClient != null && apiClient.isConnected()) {
            locationUpdatesStarted = false;
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    /**
     * On connection reads the last known location, which may be null, and starts tracking if not
     * yet started.
     */
    public GoogleApiClient.ConnectionCallbacks createConnectionCallbacks() {
        return new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                Log.e("GOOGLE API CLIENT", "GoogleApiClient onConnected");
                startLocationTracking();
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        };
    }

    /**
     * Connection failures are only logged.
     */
    public GoogleApiClient.OnConnectionFailedListener createConnectionFailedListener() {
        return new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                Log.e("GOOGLE API CLIENT", result.getErrorMessage());
            }
        };
    }

    /**
     * Stops location updates, disconnects the client and halts the polling loop until onResume
     * posts it again.
     */
    @Override
    public void onPause() {
        super.onPause();

        stopLocationUpdates();
        if (apiClient != null)
            apiClient.disconnect();
        if (mapView != null)
            mapView.onPause();

        // Removes any pending run, so the polling loop has at most one scheduled run after the
        // next onResume.
        handler.removeCallbacks(pollingTask);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Disconnects the client and forwards destruction to the map view.
     */
    @Override
    public void onStop() {
        if (apiClient != null)
            apiClient.disconnect();
        if (mapView != null)
            mapView.onDestroy();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The database opened in onCreate is closed here.
        if (busDatabase != null)
            busDatabase.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields cannot be used after this call.
        unbinder.unbind();
    }

    //button toggles

    @Override
    public void onComplete(RippleView rippleView) {
        // Handles a finished ripple on a toggle button, then repaints all toggle colours.
        switch (rippleView.getId()) {
            // Asks for confirmation first; confirmAlarm only proceeds when a nearest stop is
            // known.
            case R.id.button_toggle_alarm:
                //ALARM MODE LOOK FOR A DETAILED ROUTE OF CURRENT PATH AND LOOK FOR THE BUS STOP NEAREST TO ORIGIN POINT

                new AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("Quiere configurar una alarma que le avise cuando un colectivo este cerca de la parada?.")
                        .setNegativeButton("Cancelar", null)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                confirmAlarm();
                            }
                        })
                        .create().show();

                break;
            case R.id.button_toggle_fav:
                if (!favToggled) {
                    if (searchMode) {
                        busDatabase.addFavorite(mAutocompleteFrom.getText().toString(),
                                originAddress.getLatitude(),
                                originAddress.getLongitude(),
                                mAutocompleteTo.getText().toString(),
                                destinationAddress.getLatitude(),
                                destinationAddress.getLongitude(),
                                lineBranches.get(selectedBranch).routeId);
                    } else {
                        Line line = (Line) spinnerLines.getSelectedItem();
                        Stop stop = (Stop) spinnerRamales.getSelectedItem();

                        busDatabase.addFavorite("lines",
                                selectedLine,
                                selectedBranch,
                                "Linea: " + line.name + "\nRamal: " + stop.name,
                                0,
                                0,
                                1);
                    }
                } else {
                    if (searchMode) {
                        busDatabase.removeFavorite(mAutocompleteFrom.getText().toString(),
                                originAddress.getLatitude(),
                                originAddress.getLongitude(),
                                mAutocompleteTo.getText().toString(),
                                destinationAddress.getLatitude(),
                                destinationAddress.getLongitude(),
                                lineBranches.get(selectedBranch).routeId);
                    } else {

                        Line line = (Line) spinnerLines.getSelectedItem();
                        Stop stop = (Stop) spinnerRamales.getSelectedItem();

                        busDatabase.removeFavorite("lines",
                                selectedLine,
                                selectedBranch,
                                "Linea: " + line.name + "\nRamal: " + stop.name,
                                0,
                                0,
                                1);
                    }
                }

                favToggled = !favToggled;
                break;
            case R.id.button_toggle_stops:
                if (!stopsLoaded && !stopsToggled) {
                    showPleaseWait();
                    mapState.setStops(STOPS, new ArrayList<BusStop>());
                    if (selectedBranch == 0 && !searchMode)
                        requestBusStopList(lineBranches.get(1).tag);
                    else
                        requestBusStopList(lineBranches.get(selectedBranch).tag);
                } else {
                    // Press sequence: (loaded false, toggled false) requests stops and shows; the
                    // response sets loaded; the next press hides and clears loaded; the one after
                    // requests again.
                    stopsLoaded = false;
                }

                stopsToggled = !stopsToggled;
                mapState.toggleOverlay(STOPS);
                break;
            // Enabling restarts polling at index 1; disabling stops it, removes unit markers and,
            // in search mode, redraws the route, since drawBranch clears the map.
            case R.id.button_toggle_units:
                if (!unitsEnabled) {
                    pollingLineId = 1;
                } else {
                    pollingLineId = -1;
                    if (unitsDrawer != null) {
                        unitsDrawer.clearMarkers();
                        unitsDrawer = null;
                    }

                    if (searchMode)
                        drawBranch(lineBranches.get(selectedBranch));
                }

                unitsEnabled = !unitsEnabled;
                break;
        }

        updateToggleColors();
    }

    /**
     * Each toggle shows its full colour when on and its translucent variant when off; API 23 and
     * later read the colour from the context, older versions through ContextCompat.
     */
    public void updateToggleColors() {
        int green = R.color.btnGps;
        int pink = R.color.btnStop;
        int blue = R.color.btnFav;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toggle_units.setBackgroundColor(getContext().getColor(unitsEnabled ? green : R.color.btnGpsTrans));
            toggle_stops.setBackgroundColor(getContext().getColor(stopsToggled ? pink : R.color.btnStopTrans));
            toggle_fav.setBackgroundColor(getContext().getColor(favToggled ? blue : R.color.btnFavTrans));
        } else {
            toggle_units.setBackgroundColor(ContextCompat.getColor(getContext(), unitsEnabled ? green : R.color.btnGpsTrans));
            toggle_stops.setBackgroundColor(ContextCompat.getColor(getContext(), stopsToggled ? pink : R.color.btnStopTrans));
            toggle_fav.setBackgroundColor(ContextCompat.getColor(getContext(), favToggled ? blue : R.color.btnFavTrans));
        }
    }

    /**
     * Restore screen state from Favorites screen
     */

    public void restoreState(String name, double x, double y, String description, double desX, double desY, boolean isLine) {
        // "lines" favourites hold the line index in x and the branch index in y; any other name is
        // a route favourite with origin coordinates x, y and destination desX, desY.
        if (name.equals("lines")) {
            setSearchMode(false);

            // The line's listener fills the branch spinner: run it now rather than from a later
            // layout, which would reset the branch chosen below.
            AdapterView.OnItemSelectedListener lineListener = spinnerLines.getOnItemSelectedListener();
            // The listener is detached while selecting so the selection does not trigger it later,
            // then called directly to fill the branch spinner at once.
            spinnerLines.setOnItemSelectedListener(null);
            spinnerLines.setSelection((int) x);
            spinnerLines.setSelection((int) x, false);
            spinnerLines.setOnItemSelectedListener(lineListener);
            lineListener.onItemSelected(spinnerLines, null, (int) x, 0);

            // Selecting the branch now goes through the branch listener, which draws it and
            // restarts polling.
            spinnerRamales.setSelection((int) y);

            // The screen came from a favourite, so the favourite toggle starts on.
            favToggled = true;
            updateToggleColors();
        } else {
            // setSearchMode clears the texts, so they are set after it.
            setSearchMode(true);

            mAutocompleteFrom.setText(name);
            mAutocompleteTo.setText(description);

            Geocoder geocoder = new Geocoder(getActivity());

            try {
                // Each point is reverse geocoded to its first address; an empty result throws and
                // is only logged.
                originAddress = geocoder.getFromLocation(x, y, 1).get(0);
                destinationAddress = geocoder.getFromLocation(desX, desY, 1).get(0);

                // With both addresses set this adds the markers and loads routes.
                updateMarkers();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.getMessage());
            }
        }
    }

    /**
     * Finds the stops closest to the origin and to the destination, considering only stops under
     * 1000 m away; stops 600 m and 400 m from the origin give the 400 m one. It draws a blue line
     * from the origin to its stop and a red line from the destination to its stop, and shows the
     * alarm toggle only when an origin stop was found.
     */
    public void findNearestStop(ArrayList<BusStop> allStops) {
        float shortestDistanceA = 1000;

        float shortestDistanceB = 1000;
        BusStop destinationStop = null;

        for (BusStop station : allStops) {
            Location loc1 = new Location("punto A");
            loc1.setLatitude(station.lat);
            loc1.setLongitude(station.lon);

            Location loc2 = new Location("punto B");
            loc2.setLatitude(originAddress.getLatitude());
            loc2.setLongitude(originAddress.getLongitude());

            float dist1 = loc1.distanceTo(loc2);
            // nearestStop is not reset here, so a previous value stays when no stop is within 1000
            // m.
            if (dist1 < shortestDistanceA) {
                shortestDistanceA = dist1;
                nearestStop = station;
            }

            Location loc3 = new Location("punto C");
            loc3.setLatitude(destinationAddress.getLatitude());
            loc3.setLongitude(destinationAddress.getLongitude());

            float dist2 = loc1.distanceTo(loc3);
            if (dist2 < shortestDistanceB) {
                shortestDistanceB = dist2;
                destinationStop = station;
            }
        }

        if (nearestStop != null) {
            drawPolyline(originAddress.getLatitude(),
                    originAddress.getLongitude(),
                    nearestStop.lat,
                    nearestStop.lon,
                    true);
            toggle_alarm.setVisibility(View.VISIBLE);
        } else {
            toggle_alarm.setVisibility(View.GONE);
        }

        if (destinationStop != null) {
            drawPolyline(destinationAddress.getLatitude(),
                    destinationAddress.getLongitude(),
                    destinationStop.lat,
                    destinationStop.lon,
                    false);
        }

        hideProgress();
    }

    /**
     * Draws a thin geodesic segment, blue for the origin side and red for the destination side.
     */
    private void drawPolyline(double originLat, double originLon, double destinationLat, double destinationLon, boolean startPoint) {
        PolylineOptions rectOptions = new PolylineOptions();
        rectOptions.color(Color.parseColor(startPoint ? "#0000FF" : "#FF0000"));
        rectOptions.width(1.0F);
        rectOptions.geodesic(true);
        rectOptions.add(new LatLng(originLat, originLon));
        rectOptions.add(new LatLng(destinationLat, destinationLon));

        map.addPolyline(rectOptions);
    }

    /**
     * With a known nearest stop it requests the bus line by "x" plus the route tag; scheduleAlarm
     * runs when a GET_BUS_LINE2 response reaches onEvent.
     */
    private void confirmAlarm() {
        showPleaseWait();
        if (nearestStop != null) {
            //yeah we have to lookup the bus line and
            //check the distance to the units on this line
            requestBusLine("x" + lineBranches.get(selectedBranch).tag);
        } else {
            hideProgress();
        }
    }

    /**
     * Picks the nearest moving unit that is farther from the stop than the walk from the origin
     * plus 100 m and nearer than 1000 m, and sets an alarm for its estimated arrival. nearestStop
     * and originAddress must be set.
     */
    private void scheduleAlarm(HashMap<String, ArrayList<Unit>> units) {
        Location loc1 = new Location("punto A");
        loc1.setLatitude(nearestStop.lat);
        loc1.setLongitude(nearestStop.lon);

        Location loc2 = new Location("punto B");
        loc2.setLatitude(originAddress.getLatitude());
        loc2.setLongitude(originAddress.getLongitude());

        // The origin-to-stop distance plus 100 m is the minimum distance a unit must still have to
        // the stop.
        double distanceToTravel = loc1.distanceTo(loc2) + 100;//fix with real prediction
        double nearestUnitDistance = 1000;
        Unit nearUnit = null;
        if (units != null) {
            for (Map.Entry<String, ArrayList<Unit>> direction : units.entrySet()) {
                if (direction.getValue() != null)
                    for (Unit unit : direction.getValue()) {
                        // loc2 is reused for each unit once the walking distance has been
                        // computed.
                        loc2.setLatitude(unit.lat);
                        loc2.setLongitude(unit.lon);

                        double unitDistance = loc1.distanceTo(loc2);
                        // With a 250 m walk the threshold is 350 m: a unit 300 m away is skipped,
                        // one 800 m away moving at 20 is kept, one 1200 m away is skipped.
                        if (distanceToTravel < unitDistance && unitDistance < nearestUnitDistance) {
                            if (unit.speed > 0) {
                                nearestUnitDistance = unitDistance;
                                nearUnit = unit;
                            }
                        }
                    }
            }

            //trigger alarm
            if (nearUnit == null) {
                new AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("No se pudo configurar la alarma.")
                        .setPositiveButton("OK", null)
                        .create().show();

            } else {
                // Speed is treated as km/h; multiplying metres by 3.6 and dividing by speed gives
                // seconds. 900 m at 30 gives 900 * 3.6 / 30 = 108 s.
                int segundosAEsperar = (int) ((nearestUnitDistance * 3.6) / nearUnit.speed);

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, segundosAEsperar);

                final int REQUEST_CODE = 12345;
                Intent myIntent = new Intent(getActivity(), AlarmReceiverActivity.class);
                // A fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending alarm
                // intent from here, so only the newest alarm opens AlarmReceiverActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), REQUEST_CODE, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }

            hideProgress();
        }

    }
}
