package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface e extends IInterface {

    void a() throws RemoteException;

    void a(LatLng latLng) throws RemoteException;

    void a(String str) throws RemoteException;

    void a(com.google.android.gms.c.a_2 wrapper) throws RemoteException;

    boolean a(e markerDelegate) throws RemoteException;

    void a(float f) throws RemoteException;

    String b() throws RemoteException;

    String c() throws RemoteException;

    void d() throws RemoteException;

    boolean e() throws RemoteException;

    int f() throws RemoteException;
}
