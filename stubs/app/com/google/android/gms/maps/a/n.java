// Stand-in for the maps delegate interface IOnInfoWindowClickListener, named by the Binder proxy z.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface n extends IInterface {
}
