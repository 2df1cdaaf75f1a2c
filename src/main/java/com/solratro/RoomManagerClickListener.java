/*
 * Shared click handler for the four room-menu entries. It closes the menu, then acts on the
 * clicked view's id. Stand opens a confirmation whose StandCallback sends a stand request.
 * Back-to-list and back-to-hall set the activity's findRoomMode and open a confirmation built from
 * buildLogoutMessage, whose callback exits the room. Each callback keeps a reference to this
 * listener and reaches the RoomActivity through its popup field.
 */
package com.solratro;

import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;

class RoomManagerClickListener implements View.OnClickListener {

    RoomManagerClickListener(RoomManagerPopupWindow roomManagerPopupWindow) {
        popup = roomManagerPopupWindow;
    }

    /**
     * The menu popup this listener belongs to; the callbacks read it to reach the RoomActivity.
     */
    final RoomManagerPopupWindow popup;

    @Override
    public void onClick(View v) {
        // Closing comes before the switch, so every click, including ids not listed, dismisses the
        // menu before any confirmation opens.
        popup.close();
        switch (v.getId()) {
        case R.id.menu_close:
            com.flurry.android.g.bd("game-菜单关闭菜单");
            break;
        case R.id.stand:
            com.flurry.android.g.bd("game-菜单起身");
            // Standing is offered only when getOwnSeat is above 0 and the RoomMessageState match state is 0;
            // otherwise the click just closes the menu.
            if (MessageManager2.getInstance().getOwnSeat() > 0) {
                if (RoomMessageState.getInstance().getMatchState() == 0) {
                    String message = "";
                    RoomPlayer player = MessageManager.getInstance().getSlot(
                            MessageManager2.getInstance().getOwnSeat());
                    int state = -2;
                    if (player != null) {
                        // The state is read under the player object's own lock, as
                        // buildLogoutMessage also does, and is used after the lock is released.
                        synchronized (player) {
                            state = player.getState();
                        }

                        // sngMode 0 picks the plain stand text in states 22, 2, 0 or while
                        // the hand is over, the in-game text otherwise; sngMode 1 always uses the plain
                        // text.
                        if (SelfInfo.getInstance().getSngMode() == 0) {
                            if (state == 22 || state == 2 || state == 0
                                    || MessageManager2.getInstance().isHandOver()) {
                                message = LanveriaApp
                                        .getInstance()
                                        .getString(
                                                R.string.stand_confirm);
                            } else {
                                message = LanveriaApp
                                        .getInstance()
                                        .getString(R.string.stand_confirm_game);
                            }

                        } else if (SelfInfo.getInstance().getSngMode() == 1) {
                            message = LanveriaApp.getInstance().getString(
                                    R.string.stand_confirm);
                        }
                    }
                    // An empty message, from no player or another sngMode, shows no dialog, so no
                    // stand happens.
                    if (!message.equals("")) {
                        ((RoomActivity) popup.getActivity())
                                .showPanel(
                                        113,
                                        new ExitPopupWindow(popup
                                                .getActivity(), message,
                                                new StandCallback(
                                                        RoomManagerClickListener.this)));

                    }

                }

            }

            break;
        case R.id.back_to_list:
            com.flurry.android.g.bd("game-菜单返回房间列表");
            // findRoomMode is written before the dialog opens, so it changes even when the player
            // backs out without confirming. sngMode 1 gets 3; any other mode gets 1.
            if (SelfInfo.getInstance().getSngMode() == 1) {
                ((RoomActivity) popup.getActivity()).findRoomMode = 3;
            } else {
                ((RoomActivity) popup.getActivity()).findRoomMode = 1;
            }

            ((RoomActivity) popup.getActivity()).showPanel(
                    113, new ExitPopupWindow(popup
                            .getActivity(), popup.buildLogoutMessage(),
                            new BackToListCallback(
                                    RoomManagerClickListener.this)));
            break;
        // The hall exit sets findRoomMode to 0 ahead of the dialog, so it also changes on cancel,
        // as with the list entry.
        case R.id.back_to_hall:
            com.flurry.android.g.bd("game-菜单返回大厅");
            ((RoomActivity) popup.getActivity()).findRoomMode = 0;
            ((RoomActivity) popup.getActivity()).showPanel(
                    113, new ExitPopupWindow(popup
                            .getActivity(), popup.buildLogoutMessage(),
                            new BackToHallCallback(
                                    RoomManagerClickListener.this)));
            break;

        // Any other id only closes the menu.
        default:
            break;
        }

    }

}
