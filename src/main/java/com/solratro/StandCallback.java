/*
 * Confirms the room menu's stand dialog. On result 0 it sends a stand request through the
 * RoomActivity's socket; any other result does nothing.
 */
package com.solratro;

import com.lanveria.RoomActivity;
import com.lanveria.common.PopupActionListener;

class StandCallback implements PopupActionListener {

    @Override
    public void onAction(int type, int result) {
        if (result == 0) {
            ((RoomActivity) clickListener.popup.getActivity()).getSocket()
                    .sendStand();
        }
    }

    final RoomManagerClickListener clickListener;

    StandCallback(RoomManagerClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
