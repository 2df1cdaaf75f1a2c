/*
 * Reacts to the result of a reward claim for one row of the daily task list. Every outcome calls
 * updateItemStatus, which marks the row at the given position as done only when the call succeeded
 * and the result code read from adapter.taskLoader is 0, then refreshes the adapter. On success
 * the list is re-sorted, and the reward is shown and applied to SelfInfo: the daily accumulated
 * amount for type "1", otherwise the amount looked up by rewardKey.
 */
package com.lanveria.entity.DailyTasks;

import android.content.Context;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.Collections;
import java.util.Map;

class AwardCallback  implements  ConnectCallback{
	
	final   DailyTasksAdapter adapter;
	private String type;
	private String rewardKey;
    
    /**
     * position indexes adapter.items as it stands when the claim starts, and type "1" selects the
     * accumulated-amount reward path.
     */
    public AwardCallback(DailyTasksAdapter adapter,int position,String type,String rewardKey){
    	this.adapter = adapter;
    	this.position = position;
    	this.type = type;
    	this.rewardKey = rewardKey;
    }
    private int position;
    @Override
    public void onConnected() {
		Logger.logInfo(this, "onSucceed");
		updateItemStatus(true);
		int resultCode = adapter.taskLoader.resultCode;		
		// Sorting comes after updateItemStatus so that position still names the claimed row when
		// its status is written.
		Collections.sort(adapter.items, adapter.comparator);
		if(type.equals("1")){
			if (resultCode == 0) {
				LanveriaApp.getInstance().showBurstToast("$"+SelfInfo.getInstance().getEveryDayAcca());
				SelfInfo.getInstance().setEveryDayAcca(0);
			}else{
				LanveriaApp.getInstance().showBannerToast(
						LanveriaApp.getInstance().getString(R.string.fail));
				
			}
		}else{
			if (resultCode == 0) {
				LanveriaApp.getInstance().showBurstToast(rewardKey);
				long mmoney = SelfInfo.getInstance().getMmoney();
				// Example: with mmoney 500 and adapter.getLong(rewardKey) returning 100, the
				// stored money becomes 600.
				SelfInfo.getInstance().setMoney(mmoney+adapter.getLong(rewardKey));
			}else{
				LanveriaApp.getInstance().showBannerToast(adapter.activity.getString(R.string.uncomplete));
			}
		}
		SelfInfo.getInstance().showHint = true;
	}
    @Override
    public void onFail() {
		Logger.logInfo(this, "onFailed");
		updateItemStatus(false);
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.fail));
	}
    @Override
    public void onErrorMessage(int errorCode, String message) {
		Logger.logInfo(this, "onUserDefineError");
		updateItemStatus(false);
		if(type.equals("1")){
			SelfInfo.getInstance().setEveryDayAcca(0);
		}
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.fail));
	}
	public void updateItemStatus(boolean success) {
		Context context = LanveriaApp.getInstance().getApplicationContext();
		Map item = (Map) adapter.items.get(position);
		int resultCode = adapter.taskLoader.resultCode;
		
		// Failure paths pass false, so they only refresh the list and leave the row's button as it
		// was.
		if (success&&resultCode == 0) {
			item.put("status", "2");
			item.put("buttonImage", R.drawable.market_num_frame);
			item.put("buttonText", context.getString(R.string.complete));
		}
		adapter.notifyDataSetChanged();
		
	}
	@Override
	public void onConnectFailed(String errorMsg) {
		Logger.logInfo(this, "onJsonError");
		updateItemStatus(false);
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.json_err));
		
	}
	@Override
	public void onLoginFailed(String errorMsg) {
		Logger.logInfo(this, "onNetWorkError");
		
		updateItemStatus(false);
		LanveriaApp.getInstance().showBannerToast(
				LanveriaApp.getInstance().getString(R.string.network_err));
	}
	
	@Override
	public void onLogout(String msg) {
		updateItemStatus(false);
		Logger.logInfo(this, "onAbort");
		
	}
	   }
