// Stand-in for Play services' GeoDataClient: hands on to the framework Geocoder. A place id is the
// place's "latitude,longitude".
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeoDataClient {
    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }

    // geocodes on the calling thread (the adapter calls it from its filter thread)
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        try {
            // Caps results at five and ignores the filter.
            List<Address> addresses = new Geocoder(context).getFromLocationName(query, 5,
                    bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude);
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : addresses) {
                List<String> area = new ArrayList<>();
                for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
                    if (part != null) {
                        area.add(part);
                    }
                }
                String primary = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                predictions.add(new AutocompletePrediction(query, primary, TextUtils.join(", ", area),
                        address.getLatitude() + "," + address.getLongitude()));
            }
            return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<PlaceBufferResponse> getPlaceById(String placeId) {
        // Parses the coordinates straight from the id with no lookup, so an id that is not two
        // comma-separated numbers throws here rather than failing through the Task.
        String[] latLng = placeId.split(",");
        Place place = new Place(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
        return Tasks.forResult(new PlaceBufferResponse(Collections.singletonList(place)));
    }
}
