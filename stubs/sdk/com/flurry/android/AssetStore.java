// Stand-in for the Flurry analytics SDK's ad asset store: holds no ads, so it makes no item views.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AssetStore {
    ReportCallback sink;
    private final Map<Integer, ImageData> assets = new HashMap<Integer, ImageData>();
    private final Map<String, CatalogCard> cards = new HashMap<String, CatalogCard>();
    private final CatalogConfig config = new CatalogConfig();

    ImageData getAsset(int id) {
        return assets.get(id);
    }

    /** Item views for the known cards among cardIds (none are known here). */
    List createItems(Context context, List cardIds, Long adSpaceId, int mode, boolean showContent) {
        List items = new ArrayList();
        for (Object id : cardIds) {
            CatalogCard card = cards.get(id);
            if (card != null) {
                items.add(new CatalogItemView(context, this, card, config, mode, showContent));
            }
        }
        return items;
    }
}
