// Stand-in for the Flurry analytics SDK's access-ordered map behind BoundedCache.
package com.flurry.android;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap {
    private final BoundedCache owner;

    LruMap(BoundedCache owner, int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor, true);
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > owner.capacity;
    }
}
