/*
 * Closes the chat popup when a touch lands outside its width by height box, copying the input text
 * into the static draftText first; it returns true, consuming every touch.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class OutsideTouchDismissListener implements View.OnTouchListener {

    final ChatPopupWindow popup;

    private final PopupWindow window;

    OutsideTouchDismissListener(ChatPopupWindow popup, PopupWindow window) {
        this.popup = popup;
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // The bounds are inclusive, so x equal to width or y equal to height still counts as
        // inside.
        if ((x < 0 || x > popup.width) || (y < 0 || y > popup.height)) {
            if (window.isShowing()) {
                ChatPopupWindow.draftText = popup.inputEdit.getText().toString();
                popup.close();
            }
        }
        return true;
    }
}
