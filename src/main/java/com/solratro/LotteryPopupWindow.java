/*
 * Shows the lottery wheel popup for a game activity. createPopup builds the view and finds the
 * button, wheel and loading bar; startLottery then configures the wheel and runs it on its own
 * thread, and finally the button gets LotteryClickListener. The order matters because each step
 * uses views found by the one before it. The shared SelfInfo fields spinAllowed and wonGift carry
 * the draw state between this popup, the click listener and LotteryResultCallback.
 */
package com.solratro;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.entity.huodong.HuodongManager;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.huodong.ZhuanPanView;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 0 类       型:弹窗 
 * 1 简       述:LotteryPopupWindow
 */
public class LotteryPopupWindow extends BasePopup{
	/**
	 * Prize settings passed to the wheel's init; the constructor replaces this default map with
	 * the caller's.
	 */
	private Map prizeParams = new HashMap();
	private String imageUrl;
	int rewardCount;
	String rewardId;
	String noticeText;
	ImageView lotteryButton;
	ZhuanPanView lotteryView;
	HuodongManager rewardRequester;
	ManyGameHuoDongActivity activity2;
	private ImageView backgroundImage;
	private ImageView contentImage;
	private ProgressBar loadingBar;
	private Thread spinThread;
	public final int requestCode = 68945;

	public LotteryPopupWindow(ManyGameHuoDongActivity activity ,Map prizeParams, String imageUrl, String rewardId,int rewardCount ,String noticeText) {
		super(activity, null);
		activity2 = activity;
		this.prizeParams  = prizeParams;
		this.imageUrl = imageUrl;
		this.rewardId = rewardId;
		this.rewardCount = rewardCount;
		this.noticeText = noticeText;
		
		rewardRequester = new HuodongManager(activity);
		// Clears any gift left from a previous draw, so a new popup starts with none won.
		SelfInfo.getInstance().wonGift = null;
	}

	private PopupWindow createPopupWindow() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = mLayoutInflater.inflate(
				R.layout.choujiang_popupwindow, null, false);
		popupView.setFocusableInTouchMode(true);
		backgroundImage = (ImageView) popupView.findViewById(R.id.choujiang_popup);
		contentImage = (ImageView) popupView
				.findViewById(R.id.imageview);
		// The popup is sized to the imageview's declared layout size, not to the whole inflated
		// view.
		int width = contentImage.getLayoutParams().width;
		int height = contentImage.getLayoutParams().height;
		PopupWindow mPopupWindow = new PopupWindow(popupView, width,
				height, false);
		// The key listener sits on the root view, which is focusable in touch mode, so Back
		// reaches LotteryKeyListener.
		popupView.setOnKeyListener(new LotteryKeyListener(this));
		lotteryButton = (ImageView) popupView.findViewById(R.id.choujiang_anniu);
		lotteryView = (ZhuanPanView) popupView.findViewById(R.id.choujiang_zhuan);
		loadingBar = (ProgressBar) popupView.findViewById(R.id.zhuanpan_loading);
		
		return mPopupWindow;
	}

	/**
	 * Needs the views found by createPopupWindow. The button is greyed and disabled while
	 * spinAllowed is false.
	 */
	private void startLottery() {
		if(noticeText != null) {
			LanveriaApp.getInstance().showToast(noticeText);
		}
		// 不能抽奖时按钮显示为灰色
		if (!SelfInfo.getInstance().spinAllowed) {
			ColorMatrixColorFilter filter = GraphicsCache.getGrayscaleFilter();
			lotteryButton.setColorFilter(filter);
		}
		lotteryButton.setEnabled(SelfInfo.getInstance().spinAllowed);
		lotteryView.init(activity2, prizeParams, imageUrl, loadingBar,
				lotteryButton, backgroundImage);
		// The wheel runs as a Runnable on its own thread; LotteryKeyListener clears its running
		// flag when Back is pressed.
		spinThread = new Thread(lotteryView);
		spinThread.start();
	}

	private void bindClickListeners() {
		lotteryButton.setOnClickListener(new LotteryClickListener(this));
	}

	@Override
	public void prepareContent() {
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow mPopupWindow = createPopupWindow();
		startLottery();
		bindClickListeners();
		return mPopupWindow;
	}
}
