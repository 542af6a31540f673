// Stand-in for Play services' LocationServices (also called location.e; API is also a, FusedLocationApi also b).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    public static final Api a = API;
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final FusedLocationProviderApi b = FusedLocationApi;

    private LocationServices() {
    }
}
