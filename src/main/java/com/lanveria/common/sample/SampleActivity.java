/*
 * An activity that logs each lifecycle callback through Logger. On creation it also reports itself
 * to LanveriaApp and stores the landscape screen size in ScreenMetrics. When
 * SdkVersionUtil.isSdkAboveFour() is false, it handles the back key itself.
 */
package com.lanveria.common.sample;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.lanveria.SdkVersionUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.ScreenMetrics;

import dalvik.system.VMRuntime;

public class SampleActivity extends LanveriaActivity {

	public void setupScreen() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// Stores the longer side as the width, so a 720x1280 portrait display is recorded as
		// 1280x720.
		if (width < height) {
			int temp = width;
			width = height;
			height = temp;
		}

		ScreenMetrics.setScreenSize(width, height);
		// Asks the VM to aim for 75% heap utilization.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (!SdkVersionUtil.isSdkAboveFour()) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					onBackPressed();
				}
				// Both the down and up events are consumed, so the back action fires once, on
				// down.
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logVerbose(this, "onCreate");
		LanveriaApp.getInstance().logTopTask(this);
		LanveriaApp.getInstance().logObject((Object) this, "onCreate");
		LanveriaApp.getInstance().trackObject(this);
		// Each creation recomputes the screen size, for example after a rotation recreates the
		// activity.
		setupScreen();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logVerbose(this, "onDestroy");
		// Logs the same object that onCreate logged, tagged "onDestroy".
		LanveriaApp.getInstance().logObject((Object) this, "onDestroy");

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logVerbose(this, "onNewIntent");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logVerbose(this, "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.logVerbose(this, "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.logVerbose(this, "onResume");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.logVerbose(this, "onSaveInstanceState");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.logVerbose(this, "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.logVerbose(this, "onStop");
	}

}
