/*
 * Handles the item-used alert: choice 0 calls switchTab(2), which refetches and redraws the goods
 * list.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.common.PopupActionListener;

class UseGoodsDialogCallback implements PopupActionListener{
	final UseGoodsCallback callback;

	UseGoodsDialogCallback(UseGoodsCallback callback)
	{
		this.callback = callback;
	}

	@Override public void onAction(int panel, int arg)
	{
		if(arg==0){
			callback.activity.switchTab(2);
		}
	}
}
