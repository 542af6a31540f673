// Stand-in for Google Maps' LatLngBounds and its Builder.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

        // include
        public Builder a(LatLng point) {
            south = Math.min(south, point.a);
            north = Math.max(north, point.a);
            west = Math.min(west, point.b);
            east = Math.max(east, point.b);
            return this;
        }

        // build
        public LatLngBounds a() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
