/*
 * Receives the result of a goods order started from the low-money buy popup. On success it calls
 * setStateR(0), shows a purchase-success toast, sends command 4119 when the room socket exists and
 * closes the popup. Login failure, error message, connect failure and fail all show the same
 * banner toast instead, and logout is ignored. Every toast is skipped once the popup's
 * RoomActivity is finishing.
 */
package com.solratro;

import com.lanveria.ConnectCallback;
import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class BuyGoodsCallback implements ConnectCallback {

    BuyGoodsCallback(
            RoomMoneyLessBuyGoodsPopUpWindow roomMoneyLessBuyGoodsPopUpWindow) {
        popup = roomMoneyLessBuyGoodsPopUpWindow;
    }

    final RoomMoneyLessBuyGoodsPopUpWindow popup;

    @Override
    public void onLoginFailed(String reason) {
        // The finishing check stops a toast from being raised for an activity that is being torn
        // down. The popup stays open on every failure path.
        if (!((RoomActivity) popup.getActivity())
                .isFinishing()) {
            LanveriaApp.getInstance().showBannerToast(
                    ((RoomActivity) popup.getActivity())
                            .getString(R.string.market_room_boyaacache_less));
        }

    }

    @Override
    public void onLogout(String reason) {

    }

    @Override
    public void onErrorMessage(int code, String reason) {
        if (!((RoomActivity) popup.getActivity())
                .isFinishing()) {
            LanveriaApp.getInstance().showBannerToast(
                    ((RoomActivity) popup.getActivity())
                            .getString(R.string.market_room_boyaacache_less));
        }

    }

    @Override
    public void onConnected() {
        // setStateR(0) runs before the finishing check, so it takes effect even when the activity
        // is closing and no toast or close follows.
        LanveriaApp.getInstance().setStateR(0);
        if (!((RoomActivity) popup.getActivity())
                .isFinishing()) {
            LanveriaApp.getInstance().showToast(
                    ((RoomActivity) popup.getActivity())
                            .getString(
                                    R.string.market_buy_success_press));
            // The socket can be null. In that case the command is skipped, but the toast and close
            // still happen.
            if (((RoomActivity) popup.getActivity()).getSocket() != null) {
                ((RoomActivity) popup.getActivity()).getSocket()
                        .sendCommand4119();
            }

            popup.close();
        }
    }

    @Override
    public void onConnectFailed(String reason) {
        if (!((RoomActivity) popup.getActivity())
                .isFinishing()) {
            LanveriaApp.getInstance().showBannerToast(
                    ((RoomActivity) popup.getActivity())
                            .getString(R.string.market_room_boyaacache_less));
        }

    }

    @Override
    public void onFail() {
        if (!((RoomActivity) popup.getActivity())
                .isFinishing()) {
            LanveriaApp.getInstance().showBannerToast(
                    ((RoomActivity) popup.getActivity())
                            .getString(R.string.market_room_boyaacache_less));
        }
    }

}
