/*
 * Friend screen with four tabs (card friends, fortune ranking, blacklist, good friends), each a
 * layout paired with a button. onCreate sets the layout before initViews looks up views. It then
 * binds the tab listeners, hides every tab, shows and highlights the card-friend tab, and starts
 * loading card friends through a FriendListManager. Back leads to the hall screen unless a
 * repeated click is detected. onResume and onPause toggle flagU on the application object, and
 * most other lifecycle methods only log.
 */
package com.lanveria.entity.friend;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanveria.SdkVersionUtil;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;

public class FriendActivity extends LanveriaActivity {

	Button cardFriendButton;
	Button fortuneRankButton;
	Button blackListButton;
	Button goodFriendButton;
	private Button giftButton;
	RelativeLayout cardFriendLayout;
	RelativeLayout fortuneRankLayout;
	RelativeLayout blackListLayout;
	RelativeLayout goodFriendLayout;
	private RelativeLayout unusedLayout;
	public ListView roomList;

	/**
	 * Created in onCreate before any tab is shown. The first load it starts is card friends, with
	 * a second argument of 0.
	 */
	FriendListManager loader;
	public static final int REQUEST_CODE = 0x3EA;

	private int unusedCode;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logVerbose(this, "onNewIntent");
	}

	/**
	 * Must run after setContentView, because findViewById returns null before the layout is set.
	 */
	private void initViews() {
		cardFriendButton = (Button) this.findViewById(R.id.card_friend);
		fortuneRankButton = (Button) this.findViewById(R.id.caifupaihang);
		blackListButton = (Button) this.findViewById(R.id.heimingdan);
		goodFriendButton = (Button) this.findViewById(R.id.good_friend);
		giftButton = (Button) this.findViewById(R.id.gift);
		cardFriendLayout = (RelativeLayout) this
				.findViewById(R.id.cardfriend_layout);
		fortuneRankLayout = (RelativeLayout) this
				.findViewById(R.id.caifupaihang_layout);
		blackListLayout = (RelativeLayout) this
				.findViewById(R.id.heimingdan_layout);
		goodFriendLayout = (RelativeLayout) this
				.findViewById(R.id.goodfriend_layout);
		roomList = (ListView) this.findViewById(R.id.room_list);
	}

	private void back() {

		// Starts the hall activity explicitly and finishes this one, so leaving goes to the hall
		// however this screen was opened.
		startActivity(new Intent(this, HallActivity.class));
		this.finish();
	}

	// 隐藏所有标签页并清除按钮背景
	final void resetTabs() {

		// Callers show one layout and set its button background after this, as onCreate does for
		// the card-friend tab.
		cardFriendLayout.setVisibility(View.GONE);
		fortuneRankLayout.setVisibility(View.GONE);
		blackListLayout.setVisibility(View.GONE);
		goodFriendLayout.setVisibility(View.GONE);

		cardFriendButton.setBackgroundDrawable(null);
		fortuneRankButton.setBackgroundDrawable(null);
		blackListButton.setBackgroundDrawable(null);
		goodFriendButton.setBackgroundDrawable(null);
	}

	private void bindClicks() {

		// 牌友界面事件
		cardFriendButton.setOnClickListener(new CardFriendTabClickListener(
				this));

		// 财富排行界面事件
		fortuneRankButton.setOnClickListener(new FortuneRankTabClickListener(
				this));

		// 黑名单界面
		blackListButton.setOnClickListener(new BlacklistTabClickListener(this));

		// 好友界面
		goodFriendButton.setOnClickListener(new FriendRefreshClickListener(this));
	}

	public void setHeapUtilization() {
		// Asks the Dalvik runtime to target 75% heap utilization. onCreate calls this before
		// inflating the layout.
		dalvik.system.VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
	}

	public void showToast(String message) {
		LanveriaApp.getInstance().showBannerToast(message);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// When isSdkAboveFour is true, or for any key but back, the default handling applies.
		// Otherwise back is handled here: only key-down calls onBackPressed, and returning true
		// consumes both down and up, so one press navigates once.
		if (SdkVersionUtil.isSdkAboveFour() || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);

		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				onBackPressed();
			}
			return true;
		}

	}

	// 防止连续点击返回键
	@Override
	public void onBackPressed() {
		if (ClickFilter.isMultipleClick()) {
			Logger.logInfo(this, "multi click back");
		} else {
			// Only a non-repeated click reaches back, so a fast double press cannot start the hall
			// twice.
			back();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logVerbose(this, "onDestroy");

		LanveriaApp.getInstance().logObject(this, "onDestroy");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.logVerbose(this, "onCreate");
		LanveriaApp.getInstance().logObject(this, "onCreate");
		LanveriaApp.getInstance().logTopTask(this);
		LanveriaApp.getInstance().trackObject(this);

		setHeapUtilization();
		setContentView(R.layout.friend_layout);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		loader = new FriendListManager(this);
		initViews();
		bindClicks();
		resetTabs();
		// Card friends is the opening tab: its layout is shown and its button highlighted after
		// resetTabs cleared all four.
		cardFriendLayout.setVisibility(View.VISIBLE);
		cardFriendButton.setBackgroundResource(R.drawable.hall_list_click);
		loader.loadCardFriends(new CardFriendLoadCallback(this), 0);
	}

	@Override
	protected void onPause() {
		// flagU is set false on pause and true on resume, before the super call in both, so it is
		// true while this screen is resumed.
		LanveriaApp.getInstance().flagU = false;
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
		LanveriaApp.getInstance().flagU = true;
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
