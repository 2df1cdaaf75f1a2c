/*
 * Sets the popup's pending flag on every touch and returns false, so the event is not consumed
 * here.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

class OuterTouchFlagListener implements View.OnTouchListener {

    final ChatPopupWindow popup;

    OuterTouchFlagListener(ChatPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        popup.pending = true;
        return false;
    }
}
