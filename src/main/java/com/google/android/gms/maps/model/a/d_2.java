package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.em;

public final class d_2 extends em implements b_2 {
    d_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final com.google.android.gms.c.a_2 a(float f) throws RemoteException {
        Parcel data = g_();
        data.writeFloat(f);
        Parcel reply = a(5, data);
        com.google.android.gms.c.a_2 result = com.google.android.gms.c.a_2.a_3.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.c.a_2 a(int i) throws RemoteException {
        Parcel data = g_();
        data.writeInt(i);
        Parcel reply = a(1, data);
        com.google.android.gms.c.a_2 result = com.google.android.gms.c.a_2.a_3.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
