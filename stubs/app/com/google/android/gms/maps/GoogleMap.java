// Stand-in for Google Maps' GoogleMap (also called maps.c_2): draws nothing, keeps what the app puts
// on it (markers, polylines, camera, map type, my-location layer, listeners, info window adapter)
// for a test or a look to read.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        // getInfoWindow
        View a(Marker marker);

        // getInfoContents
        View b(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    // OnMapClickListener
    public interface c_3 {
        void a(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private int mapType = 1; // normal
    private boolean myLocationEnabled;
    private Location myLocation;
    private LocationSource locationSource;
    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
        }
    };
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private c_3 mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap() {
    }

    // getCameraPosition
    public CameraPosition a() {
        return camera;
    }

    // setMyLocationEnabled: the location source feeds the my-location layer while it is on
    public void a(boolean enabled) {
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
        myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void a(int type) {
        setMapType(type);
    }

    // moveCamera
    public void a(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.a;
        camera = new CameraPosition(target, Float.isNaN(update.zoom) ? camera.b : update.zoom);
    }

    // animateCamera: the animation ends at once at its target
    public void b(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        a(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void a(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, durationMs, callback);
    }

    // stopAnimation: animations end at once, so none is running
    public void b() {
    }

    // clear
    public void c() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.a();
        }
        polylines.clear();
    }

    // getUiSettings
    public UiSettings d() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Marker a(MarkerOptions options) {
        return addMarker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polyline a(PolylineOptions options) {
        return addPolyline(options);
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    public void a(LocationSource source) {
        setLocationSource(source);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void a(OnMyLocationButtonClickListener listener) {
        setOnMyLocationButtonClickListener(listener);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void a(InfoWindowAdapter adapter) {
        setInfoWindowAdapter(adapter);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void a(OnMarkerClickListener listener) {
        setOnMarkerClickListener(listener);
    }

    // setOnMapClickListener
    public void a(c_3 listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    // what the app put on the map, for a test or a look
    public List<Marker> getMarkers() { return markers; }
    public List<Polyline> getPolylines() { return polylines; }
    public int getMapType() { return mapType; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public Location getMyLocation() { return myLocation; }
    public InfoWindowAdapter getInfoWindowAdapter() { return infoWindowAdapter; }
    public OnMarkerClickListener getOnMarkerClickListener() { return markerClickListener; }
    public c_3 getOnMapClickListener() { return mapClickListener; }
    public OnMapLongClickListener getOnMapLongClickListener() { return mapLongClickListener; }
    public OnMyLocationButtonClickListener getOnMyLocationButtonClickListener() { return myLocationButtonClickListener; }
}
