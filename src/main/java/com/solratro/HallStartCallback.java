/*
 * Action listener for the alert shown after a lottery login failure: action 0 starts HallActivity
 * from the lottery's host activity, and other actions are ignored.
 */
package com.solratro;

import android.content.Intent;

import com.lanveria.common.PopupActionListener;
import com.lanveria.entity.hall.HallActivity;

class HallStartCallback implements PopupActionListener {
    final LotteryResultCallback owner;

    HallStartCallback(LotteryResultCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAction(int panelId, int actionId) {
        if (actionId == 0) {
            Intent intent = new Intent(owner.owner.activity2,
                    HallActivity.class);
            owner.owner.activity2.startActivity(intent);
        }
        
    }
    
}
