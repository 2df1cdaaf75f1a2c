/*
 * In-room menu with close, stand, back-to-list and back-to-hall entries, all routed to one
 * RoomManagerClickListener created with this popup. createPopup inflates roommanager_popupwindow
 * at the fixed AppConfig menu size and stores the four entry views. bindContent then greys out
 * stand when MessageManager2 is not ready, applies the selector background and picks the list
 * label by sngMode, and bindButtons attaches the listener. buildLogoutMessage is package-level so
 * the listener can fetch the leave-room text for its confirmation dialogs.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.config.AppConfig;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;

public class RoomManagerPopupWindow extends BasePopup {

    private TextView backToListButton;

    private TextView backToHallButton;

    private View contentView;

    private TextView closeButton;

    private TextView standButton;

    /**
     * Built with the popup itself so the listener can close it and reach its activity. One
     * instance serves all four entries and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new RoomManagerClickListener(
            RoomManagerPopupWindow.this);

    public RoomManagerPopupWindow(RoomActivity activity) {
        super(activity, null);
    }

    /**
     * Confirmation text for leaving the room. No player in the slot gives the nonseat text. With
     * sngMode 0, states 22, 2, 0 or a finished hand also give nonseat, any other state the plain
     * logout text. With sngMode 1, match state 1 and a state other than 21 give the match text, else
     * nonseat. Any other sngMode with a player present returns an empty string.
     */
    final String buildLogoutMessage() {
        String message = "";
        RoomPlayer player = MessageManager.getInstance().getSlot(
                MessageManager2.getInstance().getOwnSeat());
        // -2 is a placeholder that only the no-player branch leaves in place, and that branch
        // never reads state.
        int state = -2;
        if (player != null) {
            // Read under the player object's monitor, the same lock RoomManagerClickListener takes
            // for its stand text.
            synchronized (player) {
                state = player.getState();
            }

            if (SelfInfo.getInstance().getSngMode() == 0) {

                if (state == 22 || state == 2 || state == 0
                        || MessageManager2.getInstance().isHandOver()) {
                    message = LanveriaApp.getInstance().getString(
                            R.string.room_logout_confirm_nonseat);
                } else {
                    {

                        message = LanveriaApp.getInstance().getString(
                                R.string.room_logout_confirm);
                    }
                }
            } else if (SelfInfo.getInstance().getSngMode() == 1) {
                {
                    // For example, sngMode 1 with match state 1 and player state 5 gives the match
                    // text; player state 21, or any other match state, gives nonseat.
                    if (RoomMessageState.getInstance().getMatchState() == 1
                            && state != 21) {
                        message = LanveriaApp.getInstance().getString(
                                R.string.room_logout_confirm_match);
                    } else {
                        message = LanveriaApp.getInstance().getString(
                                R.string.room_logout_confirm_nonseat);
                    }
                }
            }
        } else {
            message = LanveriaApp.getInstance().getString(
                    R.string.room_logout_confirm_nonseat);
        }
        return message;
    }

	@Override
    public PopupWindow createPopup() {
        // bindContent and bindButtons read the views that buildWindow assigns, so this order must
        // hold.
        PopupWindow popup = buildWindow();
        bindContent();
        bindButtons();
        return popup;
    }

    @Override
    public void prepareContent() {

    }

    public PopupWindow buildWindow() {

        LayoutInflater inflater = (LayoutInflater) ((RoomActivity) getActivity())
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.roommanager_popupwindow, null,
                false);

        contentView.setFocusableInTouchMode(true);
        // Unlike the other popups, the size comes from AppConfig constants, not from a layout
        // child's params.
        PopupWindow popup = new PopupWindow(contentView, AppConfig.roomMenuWidth,
                AppConfig.roomMenuHeight, false);

        closeButton = (TextView) contentView.findViewById(R.id.menu_close);
        standButton = (TextView) contentView.findViewById(R.id.stand);
        backToListButton = (TextView) contentView
                .findViewById(R.id.back_to_list);
        backToHallButton = (TextView) contentView
                .findViewById(R.id.back_to_hall);

        popup.setBackgroundDrawable(new BitmapDrawable());

        return popup;
    }

    public void bindContent() {
        // When not ready, stand is greyed and made unclickable here, before any listener exists.
        if (!MessageManager2.getInstance().isReady()) {
            standButton.setTextColor(Color.GRAY);
            standButton.setClickable(false);
        }

        closeButton.setBackgroundResource(R.layout.room_manager_selector);
        standButton.setBackgroundResource(R.layout.room_manager_selector);
        backToListButton.setBackgroundResource(R.layout.room_manager_selector);
        backToHallButton.setBackgroundResource(R.layout.room_manager_selector);

        // sngMode 1 relabels the entry as back to the buy page; the listener then sets
        // findRoomMode to 3 instead of 1.
        if (SelfInfo.getInstance().getSngMode() == 1) {
            backToListButton.setText(((RoomActivity) getActivity())
                    .getString(R.string.back_to_buypage));
        } else {
            backToListButton.setText(((RoomActivity) getActivity())
                    .getString(R.string.back_to_halllist));
        }
    }

    public void bindButtons() {
        this.closeButton.setOnClickListener(clickListener);
        this.standButton.setOnClickListener(clickListener);
        // setOnClickListener makes a view clickable again, so the not-ready check must repeat
        // after the listener is set. Without it, a greyed stand entry would still fire.
        if (!MessageManager2.getInstance().isReady()) {
            this.standButton.setClickable(false);
        }
        this.backToListButton.setOnClickListener(clickListener);
        this.backToHallButton.setOnClickListener(clickListener);
    }

}
