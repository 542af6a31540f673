/*
 * Client side of one map marker. Every setter and query writes the interface token and any
 * argument and sends them under that method's transaction code; queries read one value from the
 * reply before recycling it. The package-private constructor means instances are created within
 * this package, as MarkerDelegateStub.asInterface does.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.BaseProxy;
import com.google.android.gms.internal.Codecs;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends BaseProxy implements IMarkerDelegate {
    MarkerDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        // Needs no argument, so only the interface token is sent.
        transactAndReadExceptionReturnVoid(1, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void setRotation(float rotation) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The rotation goes as a raw float with no normalising here, so 370 and 10 are passed
        // exactly as given.
        data.writeFloat(rotation);
        transactAndReadExceptionReturnVoid(22, data);
    }

    @Override
    public final void setIcon(IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, wrapper);
        transactAndReadExceptionReturnVoid(18, data);
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The position is written through Codecs as a Parcelable, so the remote side rebuilds the
        // LatLng from the parcel.
        Codecs.writeParcelable(data, latLng);
        transactAndReadExceptionReturnVoid(3, data);
    }

    @Override
    public final void setSnippet(String snippet) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(snippet);
        transactAndReadExceptionReturnVoid(7, data);
    }

    @Override
    public final boolean equalsRemote(IMarkerDelegate markerDelegate) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The other marker is sent as its binder, so the comparison is made on the remote side
        // between the marker objects themselves.
        Codecs.writeStrongBinder(data, markerDelegate);
        Parcel reply = transactAndReadException(16, data);
        // The boolean reply is decoded with Codecs.createBoolean, the same helper that
        // isInfoWindowShown uses.
        boolean result = Codecs.createBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final String getTitle() throws RemoteException {
        Parcel reply = transactAndReadException(6, obtainAndWriteInterfaceToken());
        // The title comes back as a single string, and a null read from the parcel is returned as
        // null.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getSnippet() throws RemoteException {
        Parcel reply = transactAndReadException(8, obtainAndWriteInterfaceToken());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void showInfoWindow() throws RemoteException {
        transactAndReadExceptionReturnVoid(11, obtainAndWriteInterfaceToken());
    }

    @Override
    public final boolean isInfoWindowShown() throws RemoteException {
        Parcel reply = transactAndReadException(13, obtainAndWriteInterfaceToken());
        boolean result = Codecs.createBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        Parcel reply = transactAndReadException(17, obtainAndWriteInterfaceToken());
        // The hash comes from the remote marker, not from this proxy object.
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
