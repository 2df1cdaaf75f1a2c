/*
 * Pass-through activity with no layout. It logs and registers itself in the same way as the login
 * activity. It then starts LoginAndroidMarketActivity with a MAIN intent in the LAUNCHER category,
 * flagged NEW_TASK and RESET_TASK_IF_NEEDED, and finishes at once, so the user only ever sees the
 * login screen.
 */
package com.lanveria.login.androidmarket;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;

public class LoginFBActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.logVerbose(this, "onCreate");
		LanveriaApp.getInstance().logTopTask(this);
		LanveriaApp.getInstance().logObject(this, "onCreate");
		LanveriaApp.getInstance().trackObject(this);
		
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// The target is named by a string, so moving or renaming LoginAndroidMarketActivity also
		// requires changing this text.
		ComponentName cn = new ComponentName(this.getPackageName(),"com.lanveria.login.androidmarket.LoginAndroidMarketActivity");
		intent.setComponent(cn);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		this.startActivity(intent);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logVerbose(this, "onDestroy");
		LanveriaApp.getInstance().logObject(this, "onDestroy");
	}
}
