/*
 * Click handler for the exchange text in the daily popup; its onClick does nothing.
 */
package com.solratro;

import android.view.View;

class DailyTextClickListener implements View.OnClickListener {
    final DailyLoginPopupWindow owner;
    DailyTextClickListener(DailyLoginPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
