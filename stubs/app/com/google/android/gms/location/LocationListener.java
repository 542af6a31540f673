// Stand-in for Play services' location LocationListener (also called location.d_2).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
