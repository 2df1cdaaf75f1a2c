/*
 * Receives the result of a request to restore a blacklisted user as a friend. On success it
 * removes that row from the adapter's items and redraws the list. Failure, error message, connect
 * failure and login failure each show the network error banner, leaving the list unchanged. Logout
 * does nothing.
 */
package com.lanveria.entity.friend;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

// 接收还原好友回调
class BlacklistRestoreCallback implements ConnectCallback
{
	BlacklistRestoreCallback(BlacklistRestoreClickListener parentListener, int position)
	{
		this.parentListener = parentListener;
		this.position = position;
		// The row object is taken now rather than when the reply arrives, because position may
		// point to a different row by then. Position must be valid at click time.
		this.item = parentListener.adapter.items.get(position);
	}

	@Override
	public void onConnected() 
	{
		// A restored friend leaves the list: the row that was clicked is removed and the
		// view redrawn.
		parentListener.adapter.items.remove(item);
		parentListener.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFail() 
	{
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
	
	final BlacklistRestoreClickListener parentListener;
	private final int position;
	private final Object item;
}
