/*
 * Receives the result of a blacklist load. On success it resets the tabs, shows the blacklist
 * layout and marks its button as selected. It then binds a new FriendBlackNameAdapter to the
 * activity's list. Each failure shows a network error toast through the activity, and logout does
 * nothing.
 */
package com.lanveria.entity.friend;

import android.view.View;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

// 接收黑名单拉取回调
class BlacklistLoadCallback implements ConnectCallback
{
	BlacklistLoadCallback(FriendActivity activity)
	{
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see com.lanveria.ConnectCallback#onConnected()
	 */
	@Override
	public void onConnected() 
	{
		Logger.logDebug("Friend", "黑名单拉取成功");
		activity.resetTabs( );
		activity.blackListLayout.setVisibility( View.VISIBLE );
		activity.blackListButton.setBackgroundResource( R.drawable.hall_list_click );
		// The adapter gets the loader's current list and the loader itself. Its row buttons later
		// use that loader to send delete and restore requests.
		activity.roomList.setAdapter(new FriendBlackNameAdapter(
				activity, activity.loader.getFriendList(), activity.loader));
	}

	@Override
	public void onFail() 
	{
		activity.showToast( LanveriaApp.getInstance().getString( R.string.net_error ));
	}

	@Override
	public void onErrorMessage(int t, String msg) 
	{
		activity.showToast( LanveriaApp.getInstance().getString( R.string.net_error ));
	}

	@Override
	public void onConnectFailed(String msg) 
	{
		activity.showToast( LanveriaApp.getInstance().getString( R.string.net_error ));
	}

	@Override
	public void onLogout(String msg) 
	{
		
	}

	@Override
	public void onLoginFailed(String msg) 
	{
		activity.showToast( LanveriaApp.getInstance().getString( R.string.net_error ));
	}
	
	final FriendActivity activity;
}
