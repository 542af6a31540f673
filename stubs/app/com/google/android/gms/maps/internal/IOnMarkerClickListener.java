// Stand-in for the maps delegate interface IOnMarkerClickListener, named by the Binder proxy GoogleMapDelegateProxy.
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnMarkerClickListener extends IInterface {
}
