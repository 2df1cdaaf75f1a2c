package com.dorraro.animation;

import com.dorraro.message.PlayerListener;
import com.dorraro.message.RoomPlayer;

class ChipStackCallback implements PlayerListener {
    final ChipStackAnimation owner;

    ChipStackCallback(ChipStackAnimation owner) {
        this.owner = owner;
    }

    /**
     * Moves each player's round bet into the owner's map and zeroes it under the player's lock, so
     * the amount is taken once. It always returns true.
     */
    @Override
    public boolean onSlot(int id, RoomPlayer player) {
        if (player != null) {
            synchronized (player) {
                owner.valuesBySeat.put(id, new Long(player.getRoundBet()));
                player.setRoundBet(0);
            }
        }
        return true;
    }
}
