// Stand-in for the Flurry analytics SDK's catalog header view.
package com.flurry.android;

import android.content.Context;
import android.widget.TextView;

final class CatalogHeaderView extends TextView {
    CatalogHeaderView(CatalogActivity activity, Context context) {
        super(context);
        setFocusable(true);
    }
}
