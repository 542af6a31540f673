// Stand-in for Play services' IObjectWrapper (dynamic.IObjectWrapper), named by the Binder proxies.
package com.google.android.gms.c;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.em;
import com.google.android.gms.internal.en;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class a_3 extends en implements a_2 {
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : new Proxy(binder);
        }
    }

    final class Proxy extends em implements a_2 {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
