/*
 * Callback that shows its parameter as a banner toast.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.PendingCallback;

class ToastAction extends PendingCallback
{
      final RoomPacketHandler owner;

  
    ToastAction(RoomPacketHandler parent, int what, Object parameter)
    {
        super(what, parameter);
		this.owner=parent;
    }

    public void handle(int type, Object parameter)
    {
		// String.valueOf turns a null parameter into the text "null" instead of throwing.
		String s = String.valueOf(parameter);
		LanveriaApp.getInstance().showBannerToast(s);

	}
}
