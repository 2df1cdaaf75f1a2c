// Stand-in for the Flurry analytics SDK's dip-to-pixel helper.
package com.flurry.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class DisplayUtil {
    static int toPixels(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    static void setViewSize(Context context, View view, int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
