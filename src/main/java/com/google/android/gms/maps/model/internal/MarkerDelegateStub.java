/*
 * Turns a binder into an IMarkerDelegate: null gives null, an in-process IMarkerDelegate is
 * returned directly, and any other binder becomes a MarkerDelegateProxy. Incoming transactions are
 * not served and throw NoSuchMethodError.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseStub;

public abstract class MarkerDelegateStub extends BaseStub implements IMarkerDelegate {

    public static IMarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // This descriptor must equal the one that MarkerDelegateProxy passes to its base class.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return local instanceof IMarkerDelegate ? (IMarkerDelegate) local : new MarkerDelegateProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw new NoSuchMethodError();
    }
}
