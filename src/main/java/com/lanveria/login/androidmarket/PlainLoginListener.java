/*
 * Receives the Members.Create result from CreateAccountTask for the login screen. On success it
 * disables the login buttons, sets stateW to 1 and starts loadInitData with an EnterGameListener,
 * so entering the hall waits for the init load. Every failure path re-enables the buttons. Connect
 * and login failures show the server message only when network logging is on, and otherwise show
 * login_fail or net_error.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

public class PlainLoginListener implements ConnectCallback{
    final LoginAndroidMarketActivity activity;

    public PlainLoginListener(LoginAndroidMarketActivity activity) {
    	this.activity = activity;
	}
    
	@Override
	public void onConnected() {
		this.activity.refreshLoginButtons(false);
		// VerifyLoginListener sets stateW to 0 on its success path, while this listener sets it to
		// 1.
		LanveriaApp.getInstance().stateW = 1;
		this.activity.gameLoginHelper.loadInitData(this.activity, new EnterGameListener(this.activity));
    }

	@Override
	public void onFail() {
		this.activity.refreshLoginButtons(true);
        LanveriaApp.getInstance().showBannerToast(this.activity.getString(R.string.fail));
	}

    @Override
    public void onErrorMessage(int errorId, String message) {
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
    
	@Override
	public void onLogout(String errCode) {
		this.activity.refreshLoginButtons(true);
	}

}
