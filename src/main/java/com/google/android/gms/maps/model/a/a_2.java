package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.en;

public interface a_2 extends IInterface {

    public static abstract class a_3 extends en implements a_2 {
        public static a_2 a(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            return queryLocalInterface instanceof a_2 ? (a_2) queryLocalInterface : new h(iBinder);
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            throw new NoSuchMethodError();
        }
    }

    void a() throws RemoteException;

    boolean a(a_2 polylineDelegate) throws RemoteException;

    int b() throws RemoteException;
}
