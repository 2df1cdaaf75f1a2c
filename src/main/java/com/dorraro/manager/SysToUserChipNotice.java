/*
 * Deferred callback that shows a room alert popup with the sys_to_user_chip text followed by the
 * data value prefixed with a dollar sign.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;
import com.lanveria.fbid.R;
import com.solratro.RoomAlertPopupWindow;

class SysToUserChipNotice extends PendingCallback{

	final RoomMessageHandler handler;
	
	SysToUserChipNotice(RoomMessageHandler handler, int pending, Object data) {
		super(pending, data);
		this.handler = handler;
	}

	@Override
	public void handle(int pending, Object data) {
		// data must be an Integer; RoomMessageHandler.onSysToUserChips posts the packet's reason
		// field, so a reason of 500 shows as $500.
		String chip = "$"+ (Integer) data;
		handler.activity.showPanel(
				133, 
				new RoomAlertPopupWindow(handler.activity,
						 new StringBuilder(String.valueOf(LanveriaApp.getInstance().getString(
                                 R.string.sys_to_user_chip)))
								 .append(chip).toString(), null));
	}

}
