// Stand-in for Play services' DataBufferUtils.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    // a copy of the buffer's items; the buffer holds nothing to release
    public static <T> ArrayList<T> freezeAndClose(DataBuffer<T> buffer) {
        return new ArrayList<>(buffer.items);
    }
}
