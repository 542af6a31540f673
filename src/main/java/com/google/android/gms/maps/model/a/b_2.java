package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {


    com.google.android.gms.c.a_2 a(int i) throws RemoteException;

    com.google.android.gms.c.a_2 a(float f) throws RemoteException;
}
