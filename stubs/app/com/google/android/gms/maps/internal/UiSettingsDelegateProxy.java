// Stand-in for the Binder proxy of the maps IUiSettingsDelegate, named by the proxy GoogleMapDelegateProxy.
package com.google.android.gms.maps.internal;

import android.os.IBinder;

import com.google.android.gms.internal.BaseProxy;

final class UiSettingsDelegateProxy extends BaseProxy implements IUiSettingsDelegate {
    UiSettingsDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
