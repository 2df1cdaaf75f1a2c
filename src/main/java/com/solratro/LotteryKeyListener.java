/*
 * Handles Back on the lottery popup: it clears the wheel's running flag, drops the popup's wheel
 * reference, closes the popup and consumes the key. Other keys pass through unhandled.
 */
package com.solratro;

import android.view.KeyEvent;
import android.view.View;

class LotteryKeyListener implements View.OnKeyListener {
    final LotteryPopupWindow owner;

    LotteryKeyListener(LotteryPopupWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.lotteryView.running = false;

           owner. lotteryView = null;

            owner.close();
            return true;
        }
        return false;
    }
}
