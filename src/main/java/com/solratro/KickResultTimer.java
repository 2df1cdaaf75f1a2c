/*
 * Counts down and closes its KickResultPopup when time runs out. Ticks do nothing, so only the
 * total duration matters, which the popup sets to 65000 ms.
 */
package com.solratro;

import android.os.CountDownTimer;

class KickResultTimer extends CountDownTimer {
	
	final KickResultPopup owner;
	
	KickResultTimer(KickResultPopup toKickResultPopup,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = toKickResultPopup;
	}

	@Override
	public void onFinish() {
		owner.close();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
