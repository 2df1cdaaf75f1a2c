// Stand-in for the Flurry analytics SDK's catalog card (an ad and the events logged on it).
package com.flurry.android;

import java.util.ArrayList;
import java.util.List;

final class CatalogCard {
    CatalogAd ad;
    final List<CatalogEvent> events = new ArrayList<CatalogEvent>();

    void logEvent(CatalogEvent event) {
        events.add(event);
    }
}
