/*
 * Handles a tap on the new-tier tab. It ignores rapid repeat taps through ClickFilter, passes a
 * fixed label to g.bd, and then enters the beginner tier through enterBeginnerLevel.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.lanveria.common.ClickFilter;

class NewRoomClickListener implements View.OnClickListener {
    final HallListActivity activity;

    NewRoomClickListener(final HallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isMultipleClick()) {
            return;
        }

        String msg = "button-新手场";
        com.flurry.android.g.bd(msg);
        this.activity.enterBeginnerLevel();
    }
}
