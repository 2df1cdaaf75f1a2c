/*
 * Hosts the tutorial screen. onCreate builds a TutorialView at the full ScreenMetrics size,
 * centers it in a LinearLayout, starts asset caching, clears silent mode and tunes the heap
 * target. The other lifecycle callbacks only log and defer to the superclass. Leaving goes through
 * back, to the hall, or openRoom, to a room; both start the next activity and finish this one.
 */
package com.lanveria.tutorial;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.lanveria.RoomActivity;
import com.lanveria.SdkVersionUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.entity.hall.HallActivity;

import dalvik.system.VMRuntime;

public class TutorialActivity extends LanveriaActivity {
	public final int popupCodeTip = 106;
	public final int popupCodePopup = 117;
	public final int finishCode = 133;
	public final int popupCodeMenu = 115;

	public TutorialActivity() {
		super();
	}

	/**
	 * Asks the Dalvik runtime to aim for a heap about 75% full before growing it; called last in
	 * onCreate.
	 */
	public void tuneHeapUtilization() {
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logVerbose(this, "onCreate");
		LanveriaApp.getInstance().logObject(this, "onCreate");
		LanveriaApp.getInstance().logTopTask(this);
		LanveriaApp.getInstance().trackObject(this);
		// 设置音量控制
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The view keeps this activity, and tutorial callbacks reach showPanel, closePanel, back
		// and openRoom through view.activity.
		TutorialView view = new TutorialView(this);
		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
				ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
		view.setLayoutParams(viewParam);

		// 用LinearLayout居中
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.addView(view);
		setContentView(layout);

		LanveriaApp.getInstance().startCache();// 缓存素材
		LanveriaApp.getInstance().silentMode = false;
		tuneHeapUtilization();
	}

	@Override
	protected void onDestroy() {
		LanveriaApp.getInstance().logObject(this, "onDestroy");
		Logger.logVerbose(this, "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.logVerbose(this, "onNewIntent");
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		Logger.logVerbose(this, "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Logger.logVerbose(this, "onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Logger.logVerbose(this, "onResume");
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.logVerbose(this, "onSaveInstanceState");
	}

	@Override
	protected void onStart() {
		Logger.logVerbose(this, "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Logger.logVerbose(this, "onStop");
		super.onStop();
	}

	@Override
	public void onBackPressed() {

		// Presses that ClickFilter flags as repeated are dropped, because each back call starts
		// another HallActivity.
		if (ClickFilter.isMultipleClick()) {
			Logger.logInfo(this, "multi click back");
			return;
		}
		back();

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean bRet = false;
		// When isSdkAboveFour is false, the back key is handled here: ACTION_DOWN calls
		// onBackPressed, and both the down and up events are consumed so the key reaches no other
		// handler. Otherwise every event goes to the superclass.
		if (!SdkVersionUtil.isSdkAboveFour()) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					onBackPressed();
				}
				return true;
			} else {
				return super.dispatchKeyEvent(event);
			}
		} else {
			bRet = super.dispatchKeyEvent(event);
		}

		return bRet;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Starts HallActivity and finishes this activity so the tutorial does not stay on the back
	 * stack. The back key and the exit popup's hall button both end up here.
	 */
	public void back() {
		final Intent intent = new Intent(this, HallActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Same pattern toward RoomActivity. The exit popup's start button calls this after turning
	 * auto-seat on.
	 */
	public void openRoom() {
		final Intent intent = new Intent(this, RoomActivity.class);
		startActivity(intent);
		finish();
	}
}
