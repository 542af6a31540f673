// Stand-in for Google Maps' MapView: a plain view (no tiles are drawn) that owns one GoogleMap and
// keeps its camera in the saved state.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

public class MapView extends FrameLayout {
    private static final String CAMERA = "com.google.android.gms.maps.camera";
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedState) {
        map = new GoogleMap();
        if (savedState != null) {
            savedState.setClassLoader(CameraPosition.class.getClassLoader());
            CameraPosition camera = savedState.getParcelable(CAMERA);
            if (camera != null) {
                map.camera = camera;
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(CAMERA, map.camera);
        }
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Null if onCreate has not run first; Google Maps only calls back with a map.
                callback.onMapReady(map);
            }
        });
    }

    // nothing is drawn, so there is nothing to start,
    // stop or free
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
