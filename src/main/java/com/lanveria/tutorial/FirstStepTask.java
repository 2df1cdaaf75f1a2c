package com.lanveria.tutorial;

import com.lanveria.common.PendingCallback;

class FirstStepTask extends PendingCallback {
	TutorialView view;

	FirstStepTask(TutorialView t, int what, Object obj) {
		super(what, obj);
		view = t;
	}

	/**
	 * Closes the panel registered under finishCode. message and data are ignored.
	 */
	@Override
	public void handle(int message, Object data) {
		view.activity.closePanel(view.activity.finishCode);
	};
}
