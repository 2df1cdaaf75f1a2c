/*
 * Reacts to a request result for a FriendFortunsTaxisAdapter by calling the adapter's
 * startRoomList on success. Failure, error message, connect failure and login failure each show
 * the network error banner. Logout does nothing.
 */
package com.lanveria.entity.friend;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

class FortuneRankActionCallback implements ConnectCallback
{
	private FortuneRankActionCallback(FriendFortunsTaxisAdapter cardFriendAdapter)
	{
		adapter = cardFriendAdapter;
	}
	
	/* (non-Javadoc)
	 * @see com.lanveria.ConnectCallback#onConnected()
	 */
	@Override
	public void onConnected() 
	{
		adapter.startRoomList();
	}

	/* (non-Javadoc)
	 * @see com.lanveria.ConnectCallback#onFail()
	 */
	@Override
	public void onFail() 
	{
		// The banner goes through the app singleton, so it does not depend on the adapter's
		// activity.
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

	final FriendFortunsTaxisAdapter adapter;
}
