package com.dorraro.animation;

import com.dorraro.message.MessageManager2;
import com.dorraro.message.PlayerListener;
import com.dorraro.message.RoomPlayer;

class CardDealCallback implements PlayerListener {
    final CardDealAnimation owner;

    CardDealCallback(CardDealAnimation owner) {
        this.owner = owner;
    }

    /**
     * Only the player whose seat equals getBet() receives the two target values. Every other
     * player gets -1 in both states. It always returns true.
     */
    @Override
    public boolean onSlot(int seatIndex, RoomPlayer player) {
        if (player != null) {
            synchronized (player) {
                if (player.getSeatIndex() != MessageManager2.getInstance().getBet()) {
                    player.setWaitState(-1);
                    player.setQueueState(-1);
                } else {
                    player.setWaitState(owner.targets[0]);
                    player.setQueueState(owner.targets[1]);
                }
            }
        }
        return true;
    }
}
