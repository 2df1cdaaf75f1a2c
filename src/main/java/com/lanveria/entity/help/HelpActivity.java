/*
 * Help menu screen whose six buttons each pick a start page for HelpGallerysActivity, which then
 * replaces this screen. onCreate sets the layout, looks up the buttons and attaches one shared
 * HelpTabClickListener. A click sets index and calls openGallery, which passes index as the
 * "index" extra and finishes this screen. Back is debounced by ClickFilter, then returns to
 * HallActivity and finishes.
 */
package com.lanveria.entity.help;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.SdkVersionUtil;

import dalvik.system.VMRuntime;

public class HelpActivity extends LanveriaActivity {

	Button playMethodButton;
	Button deskDirectoryButton;
	Button cardCompareButton;
	Button functionIntroButton;
	Button userInfoButton;
	Button apetButton;
	/**
	 * Gallery page to open. It stays -1 until a button click sets it; HelpTabClickListener holds
	 * the mapping.
	 */
	int index=-1 ;

	private HelpTabClickListener tabClickListener;



	/**
	 * Results from started activities are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private void back(){
		Intent intent = new Intent(this, HallActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Must run after setContentView, because the lookups need the inflated layout.
	 */
	private void bindViews() {

		playMethodButton = (Button) findViewById(R.id.play_method_btn);
		deskDirectoryButton = (Button) findViewById(R.id.desk_directory_btn);
		cardCompareButton = (Button) findViewById(R.id.card_compare_btn);
		functionIntroButton = (Button) findViewById(R.id.function_intro_btn);
		userInfoButton = (Button) findViewById(R.id.user_info_btn);
		apetButton = (Button) findViewById(R.id.apet_btn);

	}

	/**
	 * Must run after bindViews. One listener serves all six buttons and tells them apart by
	 * reference.
	 */
	private void bindListeners(){
		tabClickListener = new HelpTabClickListener(this);

		playMethodButton.setOnClickListener(tabClickListener);
		deskDirectoryButton.setOnClickListener(tabClickListener);
		cardCompareButton.setOnClickListener(tabClickListener);
		functionIntroButton.setOnClickListener(tabClickListener);
		userInfoButton.setOnClickListener(tabClickListener);
		apetButton.setOnClickListener(tabClickListener);
	}

	/**
	 * Package-private so HelpTabClickListener can call it after setting index. Because this screen
	 * finishes here, back from the gallery starts a new HelpActivity.
	 */
	final void openGallery(){
		Intent it = new Intent(this, HelpGallerysActivity.class);
		it.putExtra("index", index);
		startActivity(it);
		finish();
	}

	public void onBackPressed(){
		// A repeated back press within ClickFilter's window is only logged, so rapid presses do
		// not launch HallActivity twice.
		if(ClickFilter.isMultipleClick()){
			Logger.logDebug(this, "multi click back");
		}else{
			back();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// When SdkVersionUtil.isSdkAboveFour is false, the back key is handled here: the down
		// event calls onBackPressed, and both down and up are consumed so the framework never acts
		// on them. Other keys, and all keys on newer SDKs, use the default dispatch.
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
			return super.dispatchKeyEvent(event);
		}
	}

	public void tuneHeapUtilization(){
		// Sets the Dalvik target heap utilization to 0.75.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logVerbose(this, "onCreate");
        LanveriaApp.getInstance().logTopTask(this);
        LanveriaApp.getInstance().logObject(this, "onCreate");
		LanveriaApp.getInstance().trackObject(this);
		tuneHeapUtilization();

		setContentView(R.layout.layout_help);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		bindViews();
		bindListeners();
		
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LanveriaApp.getInstance().logObject(this, "onDestroy");
        Logger.logVerbose(this, "onDestroy");
        if (!isFinishing()) {
			finish();
        }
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
