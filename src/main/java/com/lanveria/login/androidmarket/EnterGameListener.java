/*
 * Reacts to the outcome of the init-data load that PlainLoginListener and VerifyLoginListener
 * start after a login. On success it disables the login buttons and enters the hall; on every
 * failure it re-enables them. Connect and login failures show the raw server message only when
 * network logging is on, and otherwise show a fixed string resource.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class EnterGameListener implements ConnectCallback{
    final LoginAndroidMarketActivity activity;

    EnterGameListener(LoginAndroidMarketActivity activity) {
    	this.activity = activity;
	}
    
	@Override
	public void onConnected() {
		this.activity.refreshLoginButtons(false);
		this.activity.enterHall();
    }

	@Override
	public void onFail() {
		this.activity.refreshLoginButtons(true);
        LanveriaApp.getInstance().showBannerToast(this.activity.getString(R.string.fail));
	}

    @Override
    public void onErrorMessage(int errorId, String message) {
		// Unlike onFail, no toast is shown here; the buttons are only re-enabled.
		this.activity.refreshLoginButtons(true);
    }


    @Override
    public void onConnectFailed(final String message) {
    	this.activity.refreshLoginButtons(true);
        if (LanveriaApp.getInstance().isNetworkLogEnabled()) { 
            LanveriaApp.getInstance().showBannerToast(message);
        }
        else { 
            LanveriaApp.getInstance().showBannerToast(this.activity.getString(R.string.login_fail));
        } 
    }

    @Override
    public void onLoginFailed(final String message) {
    	this.activity.refreshLoginButtons(true);
        if (LanveriaApp.getInstance().isNetworkLogEnabled()) { 
            LanveriaApp.getInstance().showBannerToast(message);
        }
        else { 
            LanveriaApp.getInstance().showBannerToast(this.activity.getString(R.string.net_error));
        } 
    }
    
	/**
	 * Also reached when InitLoadTask is cancelled, because that task calls onLogout with an empty
	 * code.
	 */
	@Override
	public void onLogout(String errCode) {
		this.activity.refreshLoginButtons(true);
	}

}
