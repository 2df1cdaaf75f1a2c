/*
 * Dims a view's background while the view is pressed: it sets a translucent color filter on
 * ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL.
 */
package com.lanveria.common;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.lanveria.SdkVersionUtil;

public class PressFeedbackListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        Drawable d = v.getBackground();
        if (null != d) {

            if (SdkVersionUtil.isSdkAboveFour()) {
                // mutate gives this view its own drawable state, so the filter does not show on
                // other views built from the same resource.
                d.mutate();
            }

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DST_IN scales the background by the source alpha 0x64 (100/255, about 39%), so
                // the background draws at that opacity.
                d.setColorFilter(Color.argb(0x64, 0, 0, 0), PorterDuff.Mode.DST_IN);
                v.setBackgroundDrawable(d);
                break;

            case MotionEvent.ACTION_UP:
                d.clearColorFilter();
                v.setBackgroundDrawable(d);
                Logger.logInfo(this, "action up");
                break;

            case MotionEvent.ACTION_CANCEL:
                d.clearColorFilter();
                v.setBackgroundDrawable(d);
                Logger.logInfo(this, "action cancel");
                break;
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

}
