/*
 * Shows the callback's String parameter as an alert in panel 133 on an activity given directly,
 * not through a packet handler.
 */
package com.dorraro.manager;

import com.lanveria.RoomActivity;
import com.lanveria.common.PendingCallback;
import com.solratro.RoomAlertPopupWindow;

/**
 * 展示对话框
 *
 */

class ShowDialogWithActivityAction extends PendingCallback
{
    /**
     * 当前的活动
     */
	private final RoomActivity activity;
    /**
     * handle casts the parameter it receives to String, so any other type throws
     * ClassCastException.
     */
    ShowDialogWithActivityAction(int what, Object parameter,RoomActivity activity)
    {
        super(what, parameter);
		this.activity = activity;
    }

    public void handle(int type, Object parameter)
    {
	String str = (String)parameter;
    activity.showPanel(133, new RoomAlertPopupWindow(this.activity, str, null));
    }
}
