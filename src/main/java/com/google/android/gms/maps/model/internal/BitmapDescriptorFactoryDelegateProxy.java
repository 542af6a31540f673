/*
 * Client side of the bitmap descriptor factory binder. Each call sends one argument under a fixed
 * transaction code and returns the reply's binder wrapped as an IObjectWrapper, recycling the
 * reply afterwards.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.BaseProxy;

public final class BitmapDescriptorFactoryDelegateProxy extends BaseProxy implements IBitmapDescriptorFactoryDelegate {
    BitmapDescriptorFactoryDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper defaultMarkerWithHue(float hue) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The hue is sent as a float, so fractional hues pass through unchanged.
        data.writeFloat(hue);
        Parcel reply = transactAndReadException(5, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper fromResource(int resourceId) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // Only the resource id travels; the image is named by its id rather than sent as pixels.
        data.writeInt(resourceId);
        Parcel reply = transactAndReadException(1, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
