/*
 * Client-side Binder proxy for a remote polyline delegate. Each call writes the interface token
 * into a new parcel and sends it as a numbered transaction through BaseProxy, which also reads
 * back any remote exception. The reply is then decoded into the result.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseProxy;
import com.google.android.gms.internal.Codecs;

public final class PolylineDelegateProxy extends BaseProxy implements IPolylineDelegate {
    PolylineDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        // Transaction 1 sends only the token and reads no reply value.
        transactAndReadExceptionReturnVoid(1, obtainAndWriteInterfaceToken());
    }

    @Override
    public final boolean equalsRemote(IPolylineDelegate polylineDelegate) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Codecs.writeStrongBinder(data, polylineDelegate);
        // Transaction 15 carries the other delegate's binder. The reply is recycled only after its
        // boolean has been read.
        Parcel reply = transactAndReadException(15, data);
        boolean result = Codecs.createBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        // Transaction 16 sends only the token, and the reply holds one int.
        Parcel reply = transactAndReadException(16, obtainAndWriteInterfaceToken());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
