/*
 * Runs the daily task network calls and keeps their results. Each public request method hands a
 * task to SyncTaskLauncher, and the task calls back into one of the handle or parse methods with
 * the server response; these set resultCode to 0 on success or mark the response with an error.
 * setMoney and finishMission reset resultCode to -1 first, so a caller reading it afterwards sees
 * 0 only if that call succeeded, while loadMissions does not reset it. parseMissions rebuilds
 * missions as a list of row maps, and LoadBitmapTask fills bitmapCache by image URL.
 */
package com.lanveria.entity.DailyTasks;

import android.content.Context;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyTaskRepository {
	 public ArrayList missions = new ArrayList();
	 public int resultCode = -1;
	 public Map bitmapCache = new HashMap();
	 
	 void handleFinishResponse(PhpResponse response, String mission)
	 {
	   JSONObject ret = JsonHelper.getObject(response.responseText, "ret");
	   if (ret == null) {
	     response.setError("null ret");
	   }else{
	     // A missing errno yields the nonzero fallback and so takes the error branch; only errno 0
	     // counts as success.
	     switch (JsonHelper.getInt(ret, "errno", 2147483642)){
	     case 0: 
	           resultCode = 0;
	       break;
       default: 
               response.setError("error errno");
	     } 
	   }
	 }

 final void handleSetMoneyResponse(PhpResponse response) {
   JSONObject ret = JsonHelper.getObject(response.responseText, "ret");
   if (ret == null) {
     response.setError(new StringBuilder(String.valueOf(CrashHandler.getCallerLocation())).append(" null ret").toString());
   }else {
	// A result other than 1 sets status to 1 with no error text, and resultCode stays as setMoney
	// left it.
	if(1 != JsonHelper.getInt(ret, "result", 0)){
		response.status = 1;
	}else {
		 
	 long money = JsonHelper.getLong(ret, "mmoney", 9223372036854775802L);
     // getLong is given this same value as its fallback, so equality here is read as a missing
     // mmoney field.
     if (money == 9223372036854775802L) {
         response.setError(new StringBuilder(String.valueOf(CrashHandler.getCallerLocation())).append(" null money").toString());
     } else {
        resultCode = 0;
        SelfInfo.getInstance().setMoney(money);
    }
  } 
  }
 }

	   public void setMoney(LanveriaActivity activity, ConnectCallback callback)
	 {
	   this.resultCode = -1;
	   SyncTaskLauncher.startSyncTask(activity,  activity.getString(R.string.php_pochan), false, new SetMoneyTask(this, callback));
	 }
	   public void loadBitmap(LanveriaActivity activity, ConnectCallback callback, String imageUrl)
	 {
	   SyncTaskLauncher.startSyncTask(activity, "", false, new LoadBitmapTask(this, imageUrl, activity, callback));
	 }
	   public void finishMission(LanveriaActivity activity, String mission, ConnectCallback callback)
	 {
	   this.resultCode = -1;
	   SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.awardgetting), false, new FinishMissionTask(this, mission, callback));
	 }
	   public void loadMissions(DailyTasksActivity activity, ConnectCallback callback, int filter)
	 {
	   SyncTaskLauncher.startSyncTask(activity, activity.getString(R.string.listgetting), true, new LoadMissionsTask(this, filter, activity, callback));
	 }
	 
	   public void parseMissions(PhpResponse response)
	 {
	   // Cleared first so a failure below leaves no rows from an earlier load; a JSONException
	   // midway keeps the rows already added.
	   this.missions.clear();
	 
	   Context c= LanveriaApp.getInstance().getApplicationContext();
	   JSONObject ret = JsonHelper.getObject(response.responseText, "ret");
	   if (ret == null) {
	     response.setError(new StringBuilder(String.valueOf(CrashHandler.getCallerLocation())).append(" null ret").toString());
	   } else {
	     JSONArray missionArray = JsonHelper.getJSONArray(ret, "missions");
	     if (missionArray == null) {
	       response.setError(new StringBuilder(String.valueOf(CrashHandler.getCallerLocation())).append(" null missions").toString());
	     } else {
	       try {
	         int count = missionArray.length();
	         // The loop exits through the return once every element is read.
	         for (int j = 0; ; j++) {
	           if (j >= count) {
	             return;
	           }
	           Map item = new HashMap();
	           // getString throws JSONException for any missing key, so one incomplete mission
	           // ends the whole parse.
	           JSONObject missionJson = missionArray.getJSONObject(j);
	           String name = missionJson.getString("name");
	           String status = missionJson.getString("status");
	           String mission = missionJson.getString("mission");
	           String desc = missionJson.getString("desc");
	           String reward = missionJson.getString("reward");
	           String icon = missionJson.getString("icon");
	           missionJson.getString("sortOrder");
	           String progress = missionJson.getString("progress");
	           item.put("type", "0");
	           item.put("mission", mission);
	           item.put("name", name);
	           item.put("desc", new StringBuilder(String.valueOf(c.getString(R.string.progressin))).append(":").append(desc).toString());
	           item.put("progress", progress);
	           // Example: reward "50" is stored as "$50"; desc and title also get a localized
	           // label and a colon as prefix.
	           item.put("reward", new StringBuilder("$").append(reward).toString());
	           item.put("status",status);
	           item.put("icon", icon);
	           item.put("title", new StringBuilder(String.valueOf(c.getString(R.string.describe))).append(":").append(name).toString());
	           // Status "0" shows a disabled incomplete button, "1" a claimable one, and any other
	           // value the completed look that AwardCallback also sets with status "2".
	           if (status.equals("0")) {
	             item.put("buttonImage", Integer.valueOf(R.drawable.joinunclickable));
	             item.put("buttonText",c.getString(R.string.incomplete));
	           }else if (status.equals("1")) {
	             item.put("buttonImage", Integer.valueOf(R.drawable.function_button_green_down));
	             item.put("buttonText",  c.getString(R.string.getable));
	           } else {
	             item.put("buttonImage", Integer.valueOf(R.drawable.market_num_frame));
	             item.put("buttonText",  c.getString(R.string.complete));
	           }
	           new StringBuilder(String.valueOf(c.getString(R.string.progressin))).append(":").toString();
	           missions.add(item);
	         }
	       } catch (JSONException e) {
	           Logger.logError(this, e);
	           response.setError(new StringBuilder(String.valueOf(CrashHandler.getCallerLocation())).append(" parse missions").toString());
	       }
	     }
	   }
	 }
	 
	}
