// Stand-in for Play services' DataBuffer: a list of results.
package com.google.android.gms.common.data;

import java.util.List;

public abstract class DataBuffer<T> {
    protected final List<T> items;

    protected DataBuffer(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    // the results are a plain list, so there is nothing to free
    public void release() {
    }
}
