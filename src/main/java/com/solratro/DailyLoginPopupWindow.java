/*
 * Builds the daily login reward popup from the hall activity's cachedList, which holds six reward
 * texts followed by the index of the claimable day. createPopup must run createPopupWindow first,
 * because refreshDayViews and bindButtons use the views it finds. It then starts a scale animation
 * on the current day's icon, and that animation's listener marks the day as claimed. The confirm
 * button closes the popup and sends the sign-in through DailyContinuousRequest, which calls
 * parseResponse before DailyRewardCallback reads resultCode and todayReward.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BasePopup;
import com.lanveria.common.BitmapTools;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.common.PopupActionListener;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.php.JsonHelper;
import com.lanveria.php.PhpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 0 类       型:弹窗 
 * 1 简       述:DailyLoginPopupWindow
 */
public class DailyLoginPopupWindow extends BasePopup {
	/**
	 * Prefixed to each day label's text in refreshDayViews.
	 */
	private final String separator = " ";
	private Button confirmButton;
	ImageView plusImage;
	private TextView exchangeText;
	private TextView todayRewardText;
	private TextView continuousDayText;
	// 判断领取成功还是失败
	int resultCode;

	// 可以领取的当天的id
	int day;
	/**
	 * Each of the six-slot arrays (dayIcons, dayDrawables, checkIcons, dayLabels, dayNameLabels,
	 * dayMoneyLabels) holds one entry per day 0 to 5, and day indexes into all of them.
	 */
	ImageView[] dayIcons = new ImageView[6];
	final int[] dayDrawables = { R.drawable.daily_day1, R.drawable.daily_day2,
			R.drawable.daily_day3, R.drawable.daily_day4, R.drawable.daily_day5,
			R.drawable.daily_day6 };
	ImageView[] checkIcons = new ImageView[6];
	TextView[] dayLabels = new TextView[6];

	private TextView dayNameLabels[] = new TextView[6];
	private TextView dayMoneyLabels[] = new TextView[6];
	// 今天领取的奖励
	String todayReward;
    /**
     * Kept as HallActivity because this popup and its listeners use its cachedList, loginTips and
     * setMoneyText.
     */
    HallActivity hallActivity;
	public DailyLoginPopupWindow(HallActivity activity,
			PopupActionListener listener) {
		super(activity, listener);
		this.hallActivity = activity;
	}
	
	 /**
	  * Reads ret.result from the response text into resultCode. On a JSONException it logs the
	  * error and marks resp as an error tagged with the caller location, leaving resultCode as it
	  * was.
	  */
	 final void parseResponse(PhpResponse resp) {
	        JSONObject ret = JsonHelper.getObject(resp.responseText, "ret");
	        try {
	            resultCode = (Integer) ret.get("result");
	        } catch (JSONException e) {
	            Logger.logError(this, e);
	            resp.setError(CrashHandler.getCallerLocation() + " parse ret");
	        }
	    }
	 
	    /**
	     * Launches DailyContinuousRequest through SyncTaskLauncher with an empty string and false;
	     * the callback runs from that task's onPostExecute.
	     */
	    final void requestSignIn(ConnectCallback callback) {
	        SyncTaskLauncher.startSyncTask(hallActivity, "",
	                false, new DailyContinuousRequest(this, callback));
	    }
	@Override
	public PopupWindow createPopup() {
		PopupWindow mPopupWindow = createPopupWindow();
		refreshDayViews();
		bindButtons();

		// Loaded only after refreshDayViews has set day, so the animation lands on the claimable
		// icon; DailyAnimationListener finishes the marking when it ends.
		Animation dayAnimation = (AnimationSet) AnimationUtils.loadAnimation(
				hallActivity, R.anim.scale);
		dayIcons[day].setAnimation(dayAnimation);
		dayAnimation.setAnimationListener(new DailyAnimationListener(this));
		dayAnimation.start();
		return mPopupWindow;
	}

	@Override
	public void prepareContent() {
	}

	/**
	 * Inflates the layout, fills every six-slot view array by id, and sizes the popup to the full
	 * screen from ScreenMetrics; it does not show the popup.
	 */
	public PopupWindow createPopupWindow() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dailyLoginWardView = mLayoutInflater.inflate(
				R.layout.dailyloginward, null, false);
		dayIcons[0] = (ImageView) dailyLoginWardView
				.findViewById(R.id.dailyward_srd_day1);
		dayIcons[1] = (ImageView) dailyLoginWardView
				.findViewById(R.id.dailyward_srd_day2);
		dayIcons[2] = (ImageView) dailyLoginWardView
				.findViewById(R.id.dailyward_srd_day3);
		dayIcons[3] = (ImageView) dailyLoginWardView
				.findViewById(R.id.dailyward_srd_day4);
		dayIcons[4] = (ImageView) dailyLoginWardView
				.findViewById(R.id.dailyward_srd_day5);
		dayIcons[5] = (ImageView) dailyLoginWardView
				.findViewById(R.id.dailyward_srd_day6);
		checkIcons[0] = (ImageView) dailyLoginWardView.findViewById(R.id.gou1);
		checkIcons[1] = (ImageView) dailyLoginWardView.findViewById(R.id.gou2);
		checkIcons[2] = (ImageView) dailyLoginWardView.findViewById(R.id.gou3);
		checkIcons[3] = (ImageView) dailyLoginWardView.findViewById(R.id.gou4);
		checkIcons[4] = (ImageView) dailyLoginWardView.findViewById(R.id.gou5);
		checkIcons[5] = (ImageView) dailyLoginWardView.findViewById(R.id.gou6);
		dayLabels[0] = (TextView) dailyLoginWardView.findViewById(R.id.day1);
		dayLabels[1] = (TextView) dailyLoginWardView.findViewById(R.id.day2);
		dayLabels[2] = (TextView) dailyLoginWardView.findViewById(R.id.day3);
		dayLabels[3] = (TextView) dailyLoginWardView.findViewById(R.id.day4);
		dayLabels[4] = (TextView) dailyLoginWardView.findViewById(R.id.day5);
		dayLabels[5] = (TextView) dailyLoginWardView.findViewById(R.id.day6);
		dayNameLabels[0] = (TextView) dailyLoginWardView.findViewById(R.id._day1);
		dayNameLabels[1] = (TextView) dailyLoginWardView.findViewById(R.id._day2);
		dayNameLabels[2] = (TextView) dailyLoginWardView.findViewById(R.id._day3);
		dayNameLabels[3] = (TextView) dailyLoginWardView.findViewById(R.id._day4);
		dayNameLabels[4] = (TextView) dailyLoginWardView.findViewById(R.id._day5);
		dayNameLabels[5] = (TextView) dailyLoginWardView.findViewById(R.id._day6);
		dayMoneyLabels[0] = (TextView) dailyLoginWardView.findViewById(R.id.daily_money_day1);
		dayMoneyLabels[1] = (TextView) dailyLoginWardView.findViewById(R.id.daily_money_day2);
		dayMoneyLabels[2] = (TextView) dailyLoginWardView.findViewById(R.id.daily_money_day3);
		dayMoneyLabels[3] = (TextView) dailyLoginWardView.findViewById(R.id.daily_money_day4);
		dayMoneyLabels[4] = (TextView) dailyLoginWardView.findViewById(R.id.daily_money_day5);
		dayMoneyLabels[5] = (TextView) dailyLoginWardView.findViewById(R.id.daily_money_day6);
		exchangeText = (TextView) dailyLoginWardView
				.findViewById(R.id.mozuantext);
		confirmButton = (Button) dailyLoginWardView
				.findViewById(R.id.dailyward_confirm);
		todayRewardText = (TextView) dailyLoginWardView
				.findViewById(R.id.dailyward);
		plusImage = (ImageView) dailyLoginWardView.findViewById(R.id.plus);
		continuousDayText = (TextView) dailyLoginWardView
				.findViewById(R.id.continuous_dayward);
		PopupWindow mPopupWindow = new PopupWindow(dailyLoginWardView,
				ScreenMetrics.screenWidth, ScreenMetrics.screenHeight, false);
		
		BitmapDrawable bmpDw = new BitmapDrawable();
		
		mPopupWindow.setBackgroundDrawable(bmpDw);
	    
		return mPopupWindow;
	}

	/**
	 * Needs at least seven cachedList entries. With fewer, it returns before touching any view, so
	 * day keeps its previous value, which is 0 on a fresh popup.
	 */
	public void refreshDayViews() {

		if (hallActivity.cachedList.size() < 7) {
			return;
		}
		dayMoneyLabels[0].setText(hallActivity.cachedList.get(0));
		dayMoneyLabels[1].setText(hallActivity.cachedList.get(1));
		dayMoneyLabels[2].setText(hallActivity.cachedList.get(2));
		dayMoneyLabels[3].setText(hallActivity.cachedList.get(3));
		dayMoneyLabels[4].setText(hallActivity.cachedList.get(4));
		dayMoneyLabels[5].setText(hallActivity.cachedList.get(5));
		// Entry 6 is the claimable day index, and values above 5 are clamped so it stays inside
		// the six-slot arrays; for example, 8 becomes 5. A non-numeric entry makes parseInt throw.
		day = Integer.parseInt(hallActivity.cachedList.get(6));
		if (day >= 5) {
			day = 5;
		}

		// Slots before day are shown as claimed: the label is hidden, the day drawable is set and
		// the check mark stays visible. Slot day and every later slot lose their check mark, and
		// only the slots after day get the amber text colour. Example: with day 2, slots 0 and 1
		// are marked, slot 2 is left plain for the animation, and slots 3 to 5 are coloured.
		for (int i = 0; i < checkIcons.length; i++) {
			dayLabels[i].getPaint().setFakeBoldText(true);
			// Prepends the separator to the label's current text, so each call adds one more.
			dayLabels[i].setText(separator + dayLabels[i].getText());

			if (i < day) {
				if (i < 5) {
					dayLabels[i].setVisibility(View.GONE);
					dayIcons[i].setImageResource(dayDrawables[i]);
				} else {
					dayLabels[5].setVisibility(View.GONE);
					dayIcons[5].setImageResource(dayDrawables[5]);
				}
			} else {
				checkIcons[i].setVisibility(View.GONE);
				if (i > day) {
					dayMoneyLabels[i].setTextColor(Color.rgb(196, 120, 0));
					dayNameLabels[i].setTextColor(Color.rgb(196, 120, 0));
				}
			}
		}
		// The reward text for day is split on '+' and its last part is taken as today's reward;
		// for example, "100+50" gives "50". DailyRewardCallback later parses this value with
		// Integer.parseInt.
		String[] moneyInfo = hallActivity.cachedList.get(day).split("\\+");
		// The underlined text shows only when the hall holds login tips.
		if (hallActivity.loginTips != null) {
			exchangeText.setText(hallActivity.loginTips);
			exchangeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
		todayReward = moneyInfo[moneyInfo.length - 1];
		todayRewardText.setText(hallActivity.getString(R.string.today_get)
				+ todayReward + hallActivity.getString(R.string.golden_coin));
		BitmapTools.setBoldText(continuousDayText);
	}

	/**
	 * Must run after createPopupWindow, since it attaches listeners to views found there.
	 */
	public void bindButtons() {
		exchangeText.setOnClickListener(new DailyTextClickListener(this));
		confirmButton.setOnClickListener(new DailyConfirmClickListener(this));
	}

}
