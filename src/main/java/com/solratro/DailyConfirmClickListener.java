/*
 * Handles the confirm button: it closes the daily popup, then sends the sign-in request, whose
 * reply DailyRewardCallback handles.
 */
package com.solratro;

import android.view.View;

class DailyConfirmClickListener implements View.OnClickListener {
    final DailyLoginPopupWindow owner;

    DailyConfirmClickListener(DailyLoginPopupWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.close();
        owner.requestSignIn(new DailyRewardCallback(owner));
    }
}
