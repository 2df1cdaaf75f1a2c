/*
 * Resends the guest login with the code typed into the verification dialog. It reuses the same
 * VerifyLoginListener, so that listener's dialog and error state carry over.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.login.VerifyCallback;

class VerifyImageListener implements VerifyCallback{
	final VerifyLoginListener verifyListener;
	VerifyImageListener(VerifyLoginListener verifyListener){
		this.verifyListener = verifyListener;
	}
	@Override
	public void onCodeSubmitted(String code) {
		verifyListener.activity.gameLoginHelper.loginAsGuest(verifyListener, code);
	}

}
