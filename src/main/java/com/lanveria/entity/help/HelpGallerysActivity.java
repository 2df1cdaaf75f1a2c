/*
 * Swipeable help pages that open at the page chosen on HelpActivity. onCreate builds layoutIds,
 * reads the "index" extra and selects that page in a Gallery backed by HelpGalleryAdapter.
 * HelpGalleryItemSelectedListener updates position and feedbackView as pages change. LanveriaApp's
 * pageActive is true from create or resume until pause or destroy, and the feedback tasks deliver
 * results only while it is set. Back is debounced, then returns to HelpActivity.
 */
package com.lanveria.entity.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;
import com.lanveria.SdkVersionUtil;

import dalvik.system.VMRuntime;

public class HelpGallerysActivity extends LanveriaActivity {

	private Gallery helpGallery;
	private int index;
	/**
	 * This page order fixes the indices used by HelpTabClickListener and
	 * HelpGalleryItemSelectedListener; for example, index 1 opens the first of three desk
	 * directory pages.
	 */
	int layoutIds[] ;
	int position;
	private AdapterView.OnItemSelectedListener itemSelectedListener;
	HelpFeedbackPage feedbackView;

	public final int keyCodeA=107;
	public final int keyCodeB=127;

	/**
	 * The listener only keeps a reference to this activity, so building it before onCreate is
	 * enough.
	 */
	public HelpGallerysActivity()
	{
		itemSelectedListener = new HelpGalleryItemSelectedListener(this);
	}
	private void back(){
		Logger.logDebug(this, "back------------->");
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;

		// On SDKs where isSdkAboveFour is false, back is handled here, and the down event calls
		// onBackPressed. Every branch except the last returns true and so consumes the event.
		if (!SdkVersionUtil.isSdkAboveFour() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				onBackPressed();
			}
		}else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && feedbackView != null) {
			// The delete key removes the last character of the feedback input, once, on key up
			if (event.getAction() == KeyEvent.ACTION_UP && feedbackView.inputEdit.length() > 0) {
				// Down events for delete are consumed as well, so the default deletion does not
				// also run. setText leaves the old Editable's length as it was, so the cursor
				// lands at the end of the shorter text: "abc" becomes "ab" with the cursor at 2.
				Editable et = feedbackView.inputEdit.getText();
				feedbackView.inputEdit.setText(et.subSequence(0,et.length()-1));
				feedbackView.inputEdit.setSelection(et.length()-1);
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}



	public void onBackPressed(){
		if(ClickFilter.isMultipleClick()){
			Logger.logDebug(this, "multi click back");
		}else{
			back();
		}
	}
	public void tuneHeapUtilization(){
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
	}

	public void initLayoutIds(){
		layoutIds = new int[] {R.layout.help_play_method,
			R.layout.help_desk_directory_01,
			R.layout.help_desk_directory_02,
			R.layout.help_desk_directory_03,
			R.layout.help_card_compare,
			R.layout.help_function_intro,
			R.layout.help_user_info,
			R.layout.help_abet_feedback};
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LanveriaApp.getInstance().pageActive = true;
		Logger.logVerbose(this, "onCreate");
		LanveriaApp.getInstance().logTopTask(this);
		LanveriaApp.getInstance().logObject(this, "onCreate");
		LanveriaApp.getInstance().trackObject(this);
		tuneHeapUtilization();
		setContentView(R.layout.gamehelp_activity);

		// Must come before setAdapter, because the adapter reads layoutIds for its count.
		initLayoutIds() ;
		// When no extra is given, the field's current value, 0 on a new instance, is used.
		index = getIntent().getIntExtra("index", index);
		Logger.logDebug(this, " index------------------------:" + index);
		helpGallery = (Gallery) findViewById(R.id.helpgallary);
		helpGallery.setAdapter(new HelpGalleryAdapter(this, this));
		helpGallery.setSelection(index);
		helpGallery.setFadingEdgeLength(0);
		helpGallery.setOnItemSelectedListener(itemSelectedListener);
	}

	@Override
	protected void onDestroy() {
		LanveriaApp.getInstance().pageActive = false;
		super.onDestroy();
		if (!isFinishing()) {
			finish();
		}
		Logger.logVerbose(this, "onDestroy");
		LanveriaApp.getInstance().logObject(this, "onDestroy");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logVerbose(this, "onNewIntent");
	}

	@Override
	protected void onPause() {
		// Cleared before pausing, so a task that finishes while the screen is hidden drops its
		// callback.
		LanveriaApp.getInstance().pageActive = false;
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
		LanveriaApp.getInstance().pageActive = true;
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
