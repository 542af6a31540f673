/*
 * Turns a binder into an IBitmapDescriptorFactoryDelegate: null stays null, an object in this
 * process is returned as is, and a remote binder gets a proxy.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseStub;

public abstract class BitmapDescriptorFactoryDelegateStub extends BaseStub implements IBitmapDescriptorFactoryDelegate {

    public static IBitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        return local instanceof IBitmapDescriptorFactoryDelegate ? (IBitmapDescriptorFactoryDelegate) local : new BitmapDescriptorFactoryDelegateProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Incoming transactions are not served: any call throws NoSuchMethodError, so subclasses
        // are useful only through asInterface.
        throw new NoSuchMethodError();
    }
}
