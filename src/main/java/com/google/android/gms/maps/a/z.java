package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.em;
import com.google.android.gms.internal.eo;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class z extends em implements b_2 {
    z(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final CameraPosition a() throws RemoteException {
        Parcel reply = a(1, g_());
        CameraPosition cameraPosition = eo.a(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public final com.google.android.gms.maps.model.a.a_2 a(PolylineOptions polylineOptions) throws RemoteException {
        Parcel data = g_();
        eo.a(data, polylineOptions);
        Parcel reply = a(9, data);
        com.google.android.gms.maps.model.a.a_2 asInterface = com.google.android.gms.maps.model.a.a_2.a_3.a(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final com.google.android.gms.maps.model.a.e a(MarkerOptions markerOptions) throws RemoteException {
        Parcel data = g_();
        eo.a(data, markerOptions);
        Parcel reply = a(11, data);
        com.google.android.gms.maps.model.a.e asInterface = com.google.android.gms.maps.model.a.f.a(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final void a(int i) throws RemoteException {
        Parcel data = g_();
        data.writeInt(i);
        b(16, data);
    }

    @Override
    public final void a(com.google.android.gms.c.a_2 wrapper) throws RemoteException {
        Parcel data = g_();
        eo.a(data, wrapper);
        b(4, data);
    }

    @Override
    public final void a(com.google.android.gms.c.a_2 wrapper, int i, v cancelableCallback) throws RemoteException {
        Parcel data = g_();
        eo.a(data, wrapper);
        data.writeInt(i);
        eo.a(data, cancelableCallback);
        b(7, data);
    }

    @Override
    public final void a(aa cameraChangeListener) throws RemoteException {
        Parcel data = g_();
        eo.a(data, cameraChangeListener);
        b(33, data);
    }

    @Override
    public final void a(c_2 mapClickListener) throws RemoteException {
        Parcel data = g_();
        eo.a(data, mapClickListener);
        b(24, data);
    }

    @Override
    public final void a(j markerClickListener) throws RemoteException {
        Parcel data = g_();
        eo.a(data, markerClickListener);
        b(29, data);
    }

    @Override
    public final void a(n infoWindowClickListener) throws RemoteException {
        Parcel data = g_();
        eo.a(data, infoWindowClickListener);
        b(30, data);
    }

    @Override
    public final void a(p markerDragListener) throws RemoteException {
        Parcel data = g_();
        eo.a(data, markerDragListener);
        b(37, data);
    }

    @Override
    public final void a(boolean z) throws RemoteException {
        Parcel data = g_();
        eo.a(data, z);
        b(22, data);
    }

    @Override
    public final void b() throws RemoteException {
        b(8, g_());
    }

    @Override
    public final void b(com.google.android.gms.c.a_2 wrapper) throws RemoteException {
        Parcel data = g_();
        eo.a(data, wrapper);
        b(5, data);
    }

    @Override
    public final void c() throws RemoteException {
        b(14, g_());
    }

    @Override
    public final e d() throws RemoteException {
        e uiSettingsDelegate;
        Parcel reply = a(25, g_());
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            uiSettingsDelegate = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            uiSettingsDelegate = queryLocalInterface instanceof e ? (e) queryLocalInterface : new s(readStrongBinder);
        }
        reply.recycle();
        return uiSettingsDelegate;
    }
}
