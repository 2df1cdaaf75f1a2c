package com.lanveria.entity.friend;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;

// 接收删除好友回调
class CardFriendDeleteCallback implements ConnectCallback
{
	CardFriendDeleteCallback(CardFriendDeleteConfirmListener confirmListener, int messageId, int position)
	{
		this.confirmListener = confirmListener;
		this.messageId = messageId;
		this.position = position;
		this.item = confirmListener.parentListener.adapter.items.get(position);
	}

	@Override
	public void onConnected() 
	{
		// On success the message entry for messageId is dropped first. Then the row
		// captured at click time is removed and the list redrawn.
		MessageManager2.getInstance().removeFriend(messageId);
		// The row is removed by identity, so earlier shifts in items do not matter.
		confirmListener.parentListener.adapter.items.remove(item);
		confirmListener.parentListener.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFail() 
	{
		// Every failure path shows the same net_error banner.
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.net_error));
	}
	
	@Override
	public void onErrorMessage(int t, String msg) 
	{
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.net_error));
	}

	@Override
	public void onConnectFailed(String msg) 
	{
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.net_error));
	}

	/**
	 * Logout shows nothing. Task cancellation reports here, so a cancel raises no error.
	 */
	@Override
	public void onLogout(String msg) 
	{
		
	}

	@Override
	public void onLoginFailed(String msg) 
	{
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.net_error));
	}
	final CardFriendDeleteConfirmListener confirmListener;
	private final int messageId;
	private final int position;
	private final Object item;
}
