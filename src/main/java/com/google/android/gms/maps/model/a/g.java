package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.em;
import com.google.android.gms.internal.eo;
import com.google.android.gms.maps.model.LatLng;

public final class g extends em implements e {
    g(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void a() throws RemoteException {
        b(1, g_());
    }

    @Override
    public final void a(float f) throws RemoteException {
        Parcel data = g_();
        data.writeFloat(f);
        b(22, data);
    }

    @Override
    public final void a(com.google.android.gms.c.a_2 wrapper) throws RemoteException {
        Parcel data = g_();
        eo.a(data, wrapper);
        b(18, data);
    }

    @Override
    public final void a(LatLng latLng) throws RemoteException {
        Parcel data = g_();
        eo.a(data, latLng);
        b(3, data);
    }

    @Override
    public final void a(String str) throws RemoteException {
        Parcel data = g_();
        data.writeString(str);
        b(7, data);
    }

    @Override
    public final boolean a(e markerDelegate) throws RemoteException {
        Parcel data = g_();
        eo.a(data, markerDelegate);
        Parcel reply = a(16, data);
        boolean result = eo.a(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final String b() throws RemoteException {
        Parcel reply = a(6, g_());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String c() throws RemoteException {
        Parcel reply = a(8, g_());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void d() throws RemoteException {
        b(11, g_());
    }

    @Override
    public final boolean e() throws RemoteException {
        Parcel reply = a(13, g_());
        boolean result = eo.a(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int f() throws RemoteException {
        Parcel reply = a(17, g_());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
