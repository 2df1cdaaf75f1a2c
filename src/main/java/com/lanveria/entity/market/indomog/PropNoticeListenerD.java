/*
 * Listener for the purchase-failed popup that PropBuyCallback.onLoginFailed shows; onAction
 * ignores every value.
 */
package com.lanveria.entity.market.indomog;

import com.lanveria.common.PopupActionListener;

class PropNoticeListenerD implements PopupActionListener
{
	final PropBuyCallback callback;
	PropNoticeListenerD(PropBuyCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void onAction(int cmd, int value) {
	}
}
