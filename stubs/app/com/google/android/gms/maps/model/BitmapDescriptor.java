// Stand-in for Google Maps' BitmapDescriptor: records the drawable resource or the default marker hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }

    // 0 for a default marker
    public int getResourceId() {
        return resourceId;
    }

    // NaN for a resource image
    public float getHue() {
        return hue;
    }
}
