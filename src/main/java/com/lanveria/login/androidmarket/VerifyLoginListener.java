/*
 * Handles the OneKeyLoginTask result and owns the verification-code dialog. OneKeyLoginTask writes
 * verifyImage and errorCode before the result is delivered, and onErrorMessage branches on
 * errorCode: 2001 opens a new dialog with the image, 2002 marks the open dialog's entry as wrong,
 * and 2000 shows the server message. A code submitted in the dialog goes back through
 * VerifyImageListener to loginAsGuest with this same listener. On success it sets stateW to 0,
 * starts the init load and hides the dialog; failures re-enable the buttons and clear the dialog's
 * error.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.login.LoginVerifyDialog;

public class VerifyLoginListener implements ConnectCallback{
    final LoginAndroidMarketActivity activity;
    /**
     * Null until the first 2001 reply, so every use checks for null.
     */
    private LoginVerifyDialog verifyDialog;
    String verifyImage;
    int errorCode;
	public VerifyLoginListener(LoginAndroidMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		this.activity.refreshLoginButtons(false);
		LanveriaApp.getInstance().stateW = 0;
		this.activity.gameLoginHelper.loadInitData(this.activity, new EnterGameListener(activity));
		if(verifyDialog != null){
			verifyDialog.hide();
		}
	}
	
	@Override
	public void onFail() {
		this.activity.refreshLoginButtons(true);
        LanveriaApp.getInstance().showBannerToast(this.activity.getString(R.string.fail));
        if(verifyDialog != null){
        	verifyDialog.clearError();
        }
	}

	@Override
	public void onErrorMessage(int errorId, String message) {
		// For 2001 and 2002 the buttons stay disabled while the user works with the dialog; only
		// 2000 and other codes re-enable them.
		if(errorCode == 2001){
			//输入验证码
			verifyDialog = new LoginVerifyDialog(activity, verifyImage);
			verifyDialog.setCallback(new VerifyImageListener(this));
			verifyDialog.show();
		}else if(errorCode == 2002){
			//显示错误提示
			if(verifyDialog != null){
				verifyDialog.showError();
			}
		}else if(errorCode == 2000){
			LanveriaApp.getInstance().showBannerToast(message);
			this.activity.refreshLoginButtons(true);
		}else{
			this.activity.refreshLoginButtons(true);
		}
	}

	@Override
	public void onConnectFailed(String message) {
    	this.activity.refreshLoginButtons(true);
        if (LanveriaApp.getInstance().isNetworkLogEnabled()) { 
            LanveriaApp.getInstance().showBannerToast(message);
        }
        else { 
            LanveriaApp.getInstance().showBannerToast(this.activity.getString(R.string.login_fail));
        } 
        if(verifyDialog != null){
        	verifyDialog.clearError();
        }
	}

	@Override
	public void onLoginFailed(String message) {
    	this.activity.refreshLoginButtons(true);
        if (LanveriaApp.getInstance().isNetworkLogEnabled()) { 
            LanveriaApp.getInstance().showBannerToast(message);
        }
        else { 
            LanveriaApp.getInstance().showBannerToast(this.activity.getString(R.string.net_error));
        } 
        if(verifyDialog != null){
        	verifyDialog.clearError();
        }
	}

	@Override
	public void onLogout(String errCode) {
		this.activity.refreshLoginButtons(true);
        if(verifyDialog != null){
        	verifyDialog.clearError();
        }
	}

}
