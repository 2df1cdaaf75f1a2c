package com.lanveria.tutorial;

import com.lanveria.common.PendingCallback;

class FirstStepTask extends PendingCallback {
	TutorialView view;

	FirstStepTask(TutorialView t, int what, Object obj) {
		super(what, obj);
		view = t;
	}

	/**
	 * Closes the card-type chart, registered under popupCodeMenu. message and data are ignored.
	 */
	@Override
	public void handle(int message, Object data) {
		view.activity.closePanel(view.activity.popupCodeMenu);
	};
}
