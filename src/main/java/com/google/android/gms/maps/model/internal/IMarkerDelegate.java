/*
 * Declares the marker operations that a MarkerDelegateProxy sends over binder, from moving and
 * restyling the marker to reading its title and snippet.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface IMarkerDelegate extends IInterface {

    void remove() throws RemoteException;

    void setPosition(LatLng latLng) throws RemoteException;

    void setSnippet(String snippet) throws RemoteException;

    void setIcon(IObjectWrapper wrapper) throws RemoteException;

    /**
     * Equality and hash are asked of the remote marker, since two proxies for one marker are
     * different local objects.
     */
    boolean equalsRemote(IMarkerDelegate markerDelegate) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    String getTitle() throws RemoteException;

    String getSnippet() throws RemoteException;

    void showInfoWindow() throws RemoteException;

    boolean isInfoWindowShown() throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
