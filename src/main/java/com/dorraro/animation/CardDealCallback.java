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
     * Only the player whose seat equals getOwnSeat() receives the two target values. Every other
     * player gets -1 in both states. It always returns true.
     */
    @Override
    public boolean onSlot(int seatIndex, RoomPlayer player) {
        if (player != null) {
            synchronized (player) {
                if (player.getSeatIndex() != MessageManager2.getInstance().getOwnSeat()) {
                    player.setHoleCard1(-1);
                    player.setHoleCard2(-1);
                } else {
                    player.setHoleCard1(owner.targets[0]);
                    player.setHoleCard2(owner.targets[1]);
                }
            }
        }
        return true;
    }
}
