package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.em;
import com.google.android.gms.internal.eo;

public final class h extends em implements a_2 {
    h(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final void a() throws RemoteException {
        b(1, g_());
    }

    @Override
    public final boolean a(a_2 polylineDelegate) throws RemoteException {
        Parcel data = g_();
        eo.a(data, polylineDelegate);
        Parcel reply = a(15, data);
        boolean result = eo.a(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int b() throws RemoteException {
        Parcel reply = a(16, g_());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
