/*
 * Seat callback for MessageManager.clear. It runs each player's clear under that player's monitor
 * and always returns true, so every seat is visited.
 */
package com.dorraro.message;

class SlotClearer implements PlayerListener {
    final MessageManager owner;

    SlotClearer(MessageManager messagemanager) {
        owner = messagemanager;
    }

    @Override
    public boolean onSlot(int i, RoomPlayer v) {
        if(v != null)
            synchronized(v) {
                v.clear();
            }
            
        return true;
    }
}
