// Stand-in for the maps delegate interface IOnMapClickListener, named by the Binder proxy GoogleMapDelegateProxy.
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnMapClickListener extends IInterface {
}
