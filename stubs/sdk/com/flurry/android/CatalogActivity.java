// Stand-in for the Flurry analytics SDK's ad catalog screen (never started by the app).
package com.flurry.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public final class CatalogActivity extends Activity implements View.OnClickListener {
    CatalogCard currentCard;
    AssetStore itemFactory = new AssetStore();
    private int page;
    private CatalogListView list;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        list = new CatalogListView(this, this);
        setContentView(list);
    }

    int getCurrentPage() {
        return page;
    }

    public void onClick(View view) {
        if (view.getId() == 10002) {
            list.toggleExpanded();
        } else if (view.getId() == 10001) {
            finish();
        }
    }
}
