// Stand-in for the Flurry analytics SDK's catalog event (type and page).
package com.flurry.android;

final class CatalogEvent {
    final byte type;
    final int page;
    final long time = System.currentTimeMillis();

    CatalogEvent(byte type, int page) {
        this.type = type;
        this.page = page;
    }
}
