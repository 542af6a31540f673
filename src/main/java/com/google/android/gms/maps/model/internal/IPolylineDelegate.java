/*
 * Declares the polyline calls and nests the Stub whose asInterface turns a reply binder into a
 * polyline delegate, as GoogleMapDelegateProxy.addPolyline does.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseStub;

public interface IPolylineDelegate extends IInterface {

    public static abstract class Stub extends BaseStub implements IPolylineDelegate {
        public static IPolylineDelegate asInterface(IBinder binder) {
            // A null binder gives null; an in-process object is returned directly, and anything
            // else is wrapped in a PolylineDelegateProxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            return local instanceof IPolylineDelegate ? (IPolylineDelegate) local : new PolylineDelegateProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // No incoming call is handled: each one throws NoSuchMethodError.
            throw new NoSuchMethodError();
        }
    }

    void remove() throws RemoteException;

    boolean equalsRemote(IPolylineDelegate polylineDelegate) throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
