/*
 * Fills one inflated layout with a marker's title and snippet for the map's info windows.
 * Returning null from getInfoWindow keeps the default window frame and makes the map ask
 * getInfoContents for the inside, which reuses the same view for every marker.
 */
package ar.com.calnolio.apptransporte.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.tucumantransporte.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class StopInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    View view;
    TextView titleView;
    TextView snippetView;

    public StopInfoWindowAdapter(Context context) {
        this.view = LayoutInflater.from(context)
                .inflate(R.layout.info_window_layout, null);
        this.titleView = view.findViewById(R.id.title);
        this.snippetView = view.findViewById(R.id.text);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        titleView.setText(marker.getTitle());
        snippetView.setText(marker.getSnippet());
        // Hides the snippet line when the marker has none, so a window with only a title shows no
        // blank line.
        snippetView.setVisibility(TextUtils.isEmpty(marker.getSnippet()) ? View.GONE: View.VISIBLE);
        return view;
    }
}
