/*
 * Stores two user settings, the map display type and whether to follow the user's position, in the
 * "Settings" preferences file, each written asynchronously with apply().
 */
package com.landaren.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    private static final String TAG = SavedCardStore.class.getName();

    SharedPreferences preferences;

    /**
     * The numeric values are not in declaration order and are not what gets stored: only the
     * constant's name is saved.
     */
    public static enum MapType {
        NORMAL(1),
        HYBRID(4),
        SATELLITE(2),
        TERRAIN(3);

        public int value;

        private MapType(int value) {
            this.value = value;
        }
    }

    public SettingsStore(Context ctx) {
        preferences = ctx.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    public MapType getMapType() {
        String mapType = preferences.getString("MapType", MapType.NORMAL.name());
        // valueOf throws IllegalArgumentException if the saved string no longer names a constant,
        // for example after one is renamed.
        return MapType.valueOf(mapType);
    }

    public void setMapType(MapType type) {
        preferences.edit().putString("MapType", type.name()).apply();
    }

    public boolean isTrackingPosition() {
        return preferences.getBoolean("TrackMyPosition", false);
    }

    public void setTrackMyPosition(boolean value) {
        preferences.edit().putBoolean("TrackMyPosition", value).apply();
    }
}
