// Stand-in for the maps delegate interface IOnMarkerDragListener, named by the Binder proxy GoogleMapDelegateProxy.
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnMarkerDragListener extends IInterface {
}
