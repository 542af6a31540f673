/*
 * Client side of the map delegate binder interface. Each method writes the interface token and its
 * arguments into a parcel and sends it under a fixed transaction code; methods that return a
 * result read the reply and then recycle it. Returned binders are wrapped back into delegate
 * interfaces, using the local object when the binder lives in this process. The argument write
 * order and the codes must match what the remote side reads.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.BaseProxy;
import com.google.android.gms.internal.Codecs;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;
import com.google.android.gms.maps.model.internal.IPolylineDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;

public final class GoogleMapDelegateProxy extends BaseProxy implements IGoogleMapDelegate {
    /**
     * The descriptor passed here names the remote interface and must equal the one the remote side
     * checks.
     */
    GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        // Only the token is sent; the reply carries the camera position, which is decoded with its
        // CREATOR.
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        CameraPosition cameraPosition = Codecs.createParcelable(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public final IPolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(data, polylineOptions);
        // The reply's strong binder becomes an IPolylineDelegate through the stub, which returns
        // null if no binder came back.
        Parcel reply = transactAndReadException(9, data);
        IPolylineDelegate delegate = IPolylineDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return delegate;
    }

    @Override
    public final IMarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(data, markerOptions);
        Parcel reply = transactAndReadException(11, data);
        // Wrapped through MarkerDelegateStub, which gives a MarkerDelegateProxy for a remote
        // binder and null when the reply has none.
        IMarkerDelegate delegate = MarkerDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return delegate;
    }

    @Override
    public final void setMapType(int mapType) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeInt(mapType);
        transactAndReadExceptionReturnVoid(16, data);
    }

    @Override
    public final void moveCamera(IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, wrapper);
        transactAndReadExceptionReturnVoid(4, data);
    }

    @Override
    public final void animateCameraWithDurationAndCallback(IObjectWrapper wrapper, int durationMs, ICancelableCallback cancelableCallback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, wrapper);
        // Arguments go in the order wrapper, duration, callback; the remote side reads them in
        // that order, so swapping the writes would corrupt the call.
        data.writeInt(durationMs);
        Codecs.writeStrongBinder(data, cancelableCallback);
        transactAndReadExceptionReturnVoid(7, data);
    }

    @Override
    public final void setOnCameraChangeListener(IOnCameraChangeListener cameraChangeListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The listener is sent as a binder so that the remote map can call back into it.
        Codecs.writeStrongBinder(data, cameraChangeListener);
        transactAndReadExceptionReturnVoid(33, data);
    }

    @Override
    public final void setOnMapClickListener(IOnMapClickListener mapClickListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, mapClickListener);
        transactAndReadExceptionReturnVoid(24, data);
    }

    @Override
    public final void setOnMarkerClickListener(IOnMarkerClickListener markerClickListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, markerClickListener);
        transactAndReadExceptionReturnVoid(29, data);
    }

    @Override
    public final void setOnInfoWindowClickListener(IOnInfoWindowClickListener infoWindowClickListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, infoWindowClickListener);
        transactAndReadExceptionReturnVoid(30, data);
    }

    @Override
    public final void setOnMarkerDragListener(IOnMarkerDragListener markerDragListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, markerDragListener);
        transactAndReadExceptionReturnVoid(37, data);
    }

    @Override
    public final void setMyLocationEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeBoolean(data, enabled);
        transactAndReadExceptionReturnVoid(22, data);
    }

    @Override
    public final void stopAnimation() throws RemoteException {
        // Needs no arguments, so only the interface token is sent.
        transactAndReadExceptionReturnVoid(8, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void animateCamera(IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, wrapper);
        transactAndReadExceptionReturnVoid(5, data);
    }

    @Override
    public final void clear() throws RemoteException {
        transactAndReadExceptionReturnVoid(14, obtainAndWriteInterfaceToken());
    }

    @Override
    public final IUiSettingsDelegate getUiSettings() throws RemoteException {
        IUiSettingsDelegate uiSettingsDelegate;
        Parcel reply = transactAndReadException(25, obtainAndWriteInterfaceToken());
        IBinder binder = reply.readStrongBinder();
        // The same unwrapping as an asInterface helper, written inline: a null binder gives null,
        // an in-process object is used directly, and any other binder gets a
        // UiSettingsDelegateProxy.
        if (binder == null) {
            uiSettingsDelegate = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            uiSettingsDelegate = local instanceof IUiSettingsDelegate ? (IUiSettingsDelegate) local : new UiSettingsDelegateProxy(binder);
        }
        reply.recycle();
        return uiSettingsDelegate;
    }
}
