// Stand-in for Play services' AutocompleteFilter: the geocoder behind GeoDataClient only finds
// geocoding results (type filter 1007), so there is nothing to filter.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    public static final class Builder {
        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
