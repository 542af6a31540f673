// Stand-in for the maps delegate interface IOnCameraChangeListener, named by the Binder proxy z.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface aa extends IInterface {
}
