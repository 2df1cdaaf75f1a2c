package com.lanveria.tutorial;

import com.lanveria.common.PendingCallback;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.tutorial.config.ChipLayoutConfig;
import com.solratro.CardTypePopupWindow;

class ShowPopupTask extends PendingCallback {
	TutorialView view;
	
	ShowPopupTask(TutorialView t, int what, Object obj)
	{
		super(what, obj);
		view = t;
	}

	/**
	 * Shows the card-type menu under popupCodeMenu. The x argument is screen width minus
	 * cardTypeInsetX, e.g. 800 - 120 = 680.
	 */
	@Override
	public void handle(int message, Object data) {
		view.activity.showPanel(view.activity.popupCodeMenu,
				new CardTypePopupWindow(view.activity), 0, ScreenMetrics.screenWidth
						- ChipLayoutConfig.cardTypeInsetX, ScreenMetrics.offsetY);
	};
}
