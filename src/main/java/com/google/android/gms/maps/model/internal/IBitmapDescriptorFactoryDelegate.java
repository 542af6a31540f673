/*
 * Declares the two bitmap descriptor factory calls, one by resource id and one by hue, each
 * returning the image wrapped as an IObjectWrapper.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IBitmapDescriptorFactoryDelegate extends IInterface {

    IObjectWrapper fromResource(int resourceId) throws RemoteException;

    IObjectWrapper defaultMarkerWithHue(float hue) throws RemoteException;
}
