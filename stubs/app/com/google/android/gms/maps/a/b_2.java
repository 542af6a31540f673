// Stand-in for the maps IGoogleMapDelegate interface, which the Binder proxy z implements.
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public interface b_2 extends IInterface {
    CameraPosition a() throws RemoteException;

    com.google.android.gms.maps.model.a.a_2 a(PolylineOptions polylineOptions) throws RemoteException;

    com.google.android.gms.maps.model.a.e a(MarkerOptions markerOptions) throws RemoteException;

    void a(int mapType) throws RemoteException;

    void a(com.google.android.gms.c.a_2 cameraUpdate) throws RemoteException;

    void a(com.google.android.gms.c.a_2 cameraUpdate, int durationMs, v callback) throws RemoteException;

    void a(aa listener) throws RemoteException;

    void a(c_2 listener) throws RemoteException;

    void a(j listener) throws RemoteException;

    void a(n listener) throws RemoteException;

    void a(p listener) throws RemoteException;

    void a(boolean myLocationEnabled) throws RemoteException;

    void b() throws RemoteException;

    void b(com.google.android.gms.c.a_2 cameraUpdate) throws RemoteException;

    void c() throws RemoteException;

    e d() throws RemoteException;
}
