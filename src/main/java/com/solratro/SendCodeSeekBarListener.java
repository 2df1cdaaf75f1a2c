/*
 * Turns the give-chips slider position into a chip amount on the info popup, stored in chipAmount
 * and shown in giveMoneyText.
 */
package com.solratro;

import android.widget.SeekBar;

import com.lanveria.common.Logger;

class SendCodeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final UserInfoPopup popupWindow;

	SendCodeSeekBarListener(UserInfoPopup popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The flag is cleared after the first change, so this block runs once until
		// sliderLogPending is set again.
		if (popupWindow.sliderLogPending) {
			com.flurry.android.g.bd("game-送筹码滑动条");
			popupWindow.sliderLogPending=false;
		}

		Logger.logDebug(this, "onProgressChanged progress:" + progress
				+ " 结果:" + popupWindow.giveRatio);

		// The amount is giveRatio × progress truncated to an int, and it never goes below 1. For
		// example, ratio 0.5 at progress 1 gives 0, which is raised to 1, while progress 40 gives
		// 20.
		if ((int) (popupWindow.giveRatio * progress) == 0) {
			popupWindow.chipAmount=1;
			popupWindow.giveMoneyText.setText("1");
		} else {
			popupWindow.chipAmount=(int) (popupWindow.giveRatio * progress);
			popupWindow.giveMoneyText.setText(""
					+ (int) (popupWindow.giveRatio * progress));
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
