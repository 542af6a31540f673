// Stand-in for Google Maps' MarkerOptions; parcelable for the Binder proxy of the first commit.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptions implements Parcelable {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f, alpha = 1f;

    // title
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    // snippet
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(LatLng position) {
        return position(position);
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions a(BitmapDescriptor icon) {
        return icon(icon);
    }

    // anchor
    public MarkerOptions a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    // alpha
    public MarkerOptions a(float alpha) {
        this.alpha = alpha;
        return this;
    }

    // getPosition
    public LatLng a() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        position.writeToParcel(out, flags);
        out.writeString(title);
        out.writeString(snippet);
        out.writeFloat(anchorU);
        out.writeFloat(anchorV);
        out.writeFloat(alpha);
    }
}
