package com.solratro;

import com.dorraro.message.PlayerListener;
import com.dorraro.message.RoomPlayer;

class MinBalanceCallback implements PlayerListener {

    final ChipInPopupWindow owner;

    MinBalanceCallback(ChipInPopupWindow chipInPopupWindow) {
        owner = chipInPopupWindow;
    }

    @Override
    public boolean onSlot(int slot, RoomPlayer player) {
        long amount = 0;
        if (player != null) {
            synchronized (player) {
                amount = player.getStack() + player.getRoundBet();
            }
        } else {
            amount = 0;
        }
        // Keeps the smallest stack + roundBet seen across callbacks, with 0 meaning unset. A
        // null player therefore drops minBalance to 0, and the next call replaces it.
        if (owner.minBalance == 0)
            owner.minBalance = amount;
        else
            owner.minBalance = (owner.minBalance <= amount ? owner.minBalance : amount);
        return true;
    }
}
