/*
 * Drives the KickVotePopup countdown. Each tick writes the whole seconds left, truncated, into
 * countdownText; for example, 9700 ms shows 9. onFinish closes the popup.
 */
package com.solratro;

import android.os.CountDownTimer;

class KickVoteTimer extends CountDownTimer {
	
	final KickVotePopup owner;

	KickVoteTimer(KickVotePopup toKickVotePopup,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = toKickVotePopup;
	}

	@Override
	public void onFinish() {
		owner.close();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.countdownText.setText("" + millisUntilFinished / 1000);
	}
}
