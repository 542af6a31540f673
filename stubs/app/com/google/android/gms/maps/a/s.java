// Stand-in for the Binder proxy of the maps IUiSettingsDelegate, named by the proxy z.
package com.google.android.gms.maps.a;

import android.os.IBinder;

import com.google.android.gms.internal.em;

final class s extends em implements e {
    s(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
