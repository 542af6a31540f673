// Stand-in for the maps delegate interface IOnInfoWindowClickListener, named by the Binder proxy GoogleMapDelegateProxy.
package com.google.android.gms.maps.internal;

import android.os.IInterface;

public interface IOnInfoWindowClickListener extends IInterface {
}
