// Stand-in for the maps IGoogleMapDelegate interface, which the Binder proxy GoogleMapDelegateProxy implements.
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;
import com.google.android.gms.maps.model.internal.IPolylineDelegate;

public interface IGoogleMapDelegate extends IInterface {
    CameraPosition getCameraPosition() throws RemoteException;

    IPolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    IMarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void animateCameraWithDurationAndCallback(IObjectWrapper cameraUpdate, int durationMs, ICancelableCallback callback) throws RemoteException;

    void setOnCameraChangeListener(IOnCameraChangeListener listener) throws RemoteException;

    void setOnMapClickListener(IOnMapClickListener listener) throws RemoteException;

    void setOnMarkerClickListener(IOnMarkerClickListener listener) throws RemoteException;

    void setOnInfoWindowClickListener(IOnInfoWindowClickListener listener) throws RemoteException;

    void setOnMarkerDragListener(IOnMarkerDragListener listener) throws RemoteException;

    void setMyLocationEnabled(boolean myLocationEnabled) throws RemoteException;

    void stopAnimation() throws RemoteException;

    void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void clear() throws RemoteException;

    IUiSettingsDelegate getUiSettings() throws RemoteException;
}
