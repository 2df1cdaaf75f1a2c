package com.lanveria.tutorial;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.tutorial.popupwindow.ExitPopup;

/**
 * Every outcome except onErrorMessage and onLogout ends in the exit popup; those two unlock the view.
 */
class PopupCallback implements ConnectCallback {
	TutorialView view;

	public PopupCallback(TutorialView view) {
		super();
		this.view = view;
	}

	@Override
	public void onConnectFailed(String info) {
		showPopup(LanveriaApp.getInstance().getString(R.string.tutorial_complement));
	}

	@Override
	public void onConnected() {
		String info = "";
		// When result is -3, the dont_click text is shown and no money is applied.
		if (view.result == -3) {
			info = LanveriaApp.getInstance().getString(R.string.tutorial_dont_click);
		} else {
			long presentMoney = 0;
			if (view.newMoney != null) {
				// Money is applied only for a non-null, non-empty newMoney whose value is non-zero.
				// The reward is the difference from view.money, e.g. 1500 - 1000 = 500, shown
				// between done1 and done2. A difference of 0 or less falls back to the complement
				// text, even though the money was already set.
				if (view.getLong(view.newMoney) != 0 && !view.newMoney.equals("")) {
					SelfInfo.getInstance().setMoney(view.getLong(view.newMoney));
					presentMoney = view.getLong(view.newMoney) - view.money;
					SelfInfo.getInstance().showHint = true;
				}
			}
			if (presentMoney > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(LanveriaApp.getInstance().getString(R.string.tutorial_done1));
				sb.append(presentMoney);
				sb.append(LanveriaApp.getInstance().getString(R.string.tutorial_done2));
				info = sb.toString();
			} else {
				info = LanveriaApp.getInstance().getString(R.string.tutorial_complement);
			}
		}
		showPopup(info);
	}

	@Override
	public void onErrorMessage(int failureType, String info) {
		view.interactive = true;
	}

	@Override
	public void onFail() {
		showPopup(LanveriaApp.getInstance().getString(R.string.tutorial_complement));
	}

	@Override
	public void onLoginFailed(String info) {
		showPopup(LanveriaApp.getInstance().getString(R.string.tutorial_complement));
	}

	@Override
	public void onLogout(String info) {
		view.interactive = true;
	}
	
	/**
	 * interactive is set only after the popup is shown.
	 */
	public void showPopup(String info) {
		view.activity.showPanel(view.activity.popupCodePopup, new ExitPopup(view.activity, info,
				new PopupButtonListener(this)));
		view.interactive = true;
	}
}
