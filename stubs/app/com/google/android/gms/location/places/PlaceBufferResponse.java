// Stand-in for Play services' PlaceBufferResponse.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public final class PlaceBufferResponse extends DataBuffer<Place> {
    PlaceBufferResponse(List<Place> places) {
        super(places);
    }

    public Place get(int index) {
        return items.get(index);
    }
}
