// Stand-in for the maps delegate interface IOnMapClickListener, named by the Binder proxy z.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface c_2 extends IInterface {
}
