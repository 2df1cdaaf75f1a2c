package com.flurry.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/** 
 * Simple bounded cache backed by a LinkedHashMap. 
 * 
 * 
 */
final class BoundedCache {
    /** Backing bounded map. */
    private LinkedHashMap map;
    
    /** Capacity of the map. */
    int capacity = 100; 

    BoundedCache(final int capacity) {
        super();
        this.capacity = capacity;
        // Sized so 100 entries fit under the 0.75 load factor without a rehash: ceil(100 / 0.75) +
        // 1 = 135.
        int initCap = (int) Math.ceil(100 / 0.75f) + 1;
        this.map = new LruMap(this, initCap, 0.75f);
    }

    /**
     * Adds a new name/value mapping to this map.
     * 
     * @param key
     *            the key to add
     * @param val
     *            the value to add
     */
    final synchronized void put(final Object key, final Object val) {
        map.put(key, val);
    }

    /**
     * Retrieves the current mapping of this key.
     * 
     * @param key
     *            the key to match against a mapping
     * @return the value that the key maps to
     */
    final synchronized Object get(final Object key) {
        return map.get(key);
    }

    /**
     * Returns the size of this map.
     * 
     * @return the number of entries in this map
     */
    final synchronized int size() {
        return map.size();
    }

    /**
     * Returns a list of the entries in this map.
     * 
     * @return a list of key/value pairs
     */
    final synchronized List entries() {
        // Copies the entries under the lock, so callers can walk the list without holding it.
        List output = new ArrayList(map.entrySet());
        return output;
    }

    /**
     * Returns a set view of the keys in this map.
     * 
     * @return a set view of the keys
     */
    final synchronized Set keys() {
        // Returns the live key view, not a copy. Callers who iterate it must synchronize on this
        // cache.
        return map.keySet();
    }
}
