/*
 * Receives the outcome of using a goods item; MyGoodsCallback hands one to each goods adapter it
 * builds. On success it shows the model's item description in an alert popup as panel 411, paired
 * with a UseGoodsDialogCallback. Every failure path, including server error messages, shows the
 * item-use-failed banner.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.lanveria.ConnectCallback;
import com.solratro.AlertDialogPopupWindow;

public class UseGoodsCallback implements ConnectCallback {
    final UserInfoActivity activity;

    public UseGoodsCallback(UserInfoActivity activity)
    {
        this.activity = activity;
    }
    @Override
	public void onConnected() {
		String itemDesc = activity.model.itemDesc;
		// The popup is shown only while the activity is not finishing, since the reply can arrive
		// after the screen was left.
		if (activity.isAlive()) {
			activity.showPanel(
					411,
					new AlertDialogPopupWindow(activity, itemDesc, ScaleUtils
							.scaleWidthPx(20),
							new UseGoodsDialogCallback(UseGoodsCallback.this)));
		}
	}
	@Override
	public void onFail() {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}
	@Override
	public void onErrorMessage(int arg0, String arg1) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}
	
	@Override
	public void onLoginFailed(String arg0) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}
	@Override
	public void onLogout(String arg0) {
	}
	@Override
	public void onConnectFailed(String arg0) {
		LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}
}
