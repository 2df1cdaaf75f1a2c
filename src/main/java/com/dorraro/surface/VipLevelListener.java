/*
 * Copies each player's extra value and hidden flag into VipBadgePainter's arrays at seat - 1,
 * under the player's lock. Seats outside 1 to 9 and null players are skipped, and every call
 * returns true.
 */
package com.dorraro.surface;

import com.dorraro.message.PlayerListener;
import com.dorraro.message.RoomPlayer;

class VipLevelListener implements PlayerListener {
    final VipBadgePainter owner;

    VipLevelListener(VipBadgePainter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSlot(int seat, RoomPlayer player) {
        if (seat >= 1 && seat <= 9 && player != null) {
            synchronized (player) {
                owner.vipLevels[seat - 1] = player.getExtra();
                owner.vipHidden[seat - 1] = player.isHidden();
            }
        }
        return true;
    }
}
