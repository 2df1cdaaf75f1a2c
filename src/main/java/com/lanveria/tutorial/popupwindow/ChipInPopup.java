/*
 * Shows a popup with a vertical slider for choosing a chip-in amount between minAmount and
 * maxAmount. createPopup inflates the layout, puts the handle at the minimum and then attaches the
 * key and touch listeners. Touch coordinates flow into moveSlider, which places the handle and
 * updates amount and the money text. The touch listener reads and writes the package fields amount
 * and dragging directly. createWindow must run before resetSlider and setListeners, because they
 * use the views it assigns.
 */
package com.lanveria.tutorial.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.BitmapTools;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.TutorialActivity;
import com.lanveria.tutorial.TutorialView;
import com.dorraro.config.AppConfig;
import com.flurry.android.g;

public class ChipInPopup extends BasePopup
{
	public ChipInPopup parentPopup;
	TutorialView tutorialView;

	boolean	dragging	= false;

	private ImageView			sliderHandle;
	private TextView			moneyText;
	private long				minAmount;
	private long				maxAmount;
	private LayoutParams		layoutParams;
	long					amount;

	private View view;
	TextView betView;
	public ChipInPopup(TutorialActivity root, TutorialView view, long minAmount, long maxAmount)
	{
		super(root, null);
		g.bd("button-教学加注按钮");
		this.minAmount = minAmount;
		this.maxAmount = maxAmount;
		// Reused by every moveSlider call rather than created per move.
		layoutParams = new LayoutParams(AppConfig.sliderHandleWidth, AppConfig.sliderHandleHeight);
		tutorialView = view;
	}

	public void moveSlider(float x, float y)
	{
		// Each branch below replaces these margins with a fixed left edge.
		layoutParams.setMargins((int) x, (int) y, 0, 0);

		if(y < AppConfig.sliderTop)// 上面部分
		{
			layoutParams.setMargins(AppConfig.sliderHandleLeft, AppConfig.sliderHandleTop, 0, 0);
			amount = maxAmount;
			moneyText.setText("$" + amount);
		}
		else if((y >= AppConfig.sliderTop) && (y <= AppConfig.sliderBottom))// 滑条部分
		{
			layoutParams.setMargins(AppConfig.sliderHandleLeft, (int)y - AppConfig.sliderHandleHeight, 0, 0);// 设置滑动控件的位置，使其居中
			// Maps linearly so sliderTop gives maxAmount and sliderBottom gives minAmount. With
			// top 100, bottom 300, min 100, max 500 and y 200, the result is 100 + 100*400/200 =
			// 300.
			amount = (int)(minAmount + (AppConfig.sliderBottom - y) * (maxAmount - minAmount) / (AppConfig.sliderBottom - AppConfig.sliderTop));
			moneyText.setText("$" + amount);
		}
		else if(y > AppConfig.sliderBottom)// 下面部分
		{
			// Same bottom position resetSlider uses, including ScreenMetrics.offsetY, which the
			// in-range branch does not add.
			layoutParams.setMargins(AppConfig.sliderHandleLeft, AppConfig.sliderBottom - AppConfig.sliderHandleHeight + ScreenMetrics.offsetY, 0, 0);
			amount = minAmount;
			moneyText.setText("$" + amount);
		}
		sliderHandle.setLayoutParams(layoutParams);
	}

	/**
	 * 重载BasePopup的同名方法
	 */
	@Override
	public PopupWindow createPopup()
	{
		PopupWindow pw = createWindow();
		resetSlider();
		
		setListeners();
		return pw;
	}

	@Override
	public void prepareContent()
	{}

	public PopupWindow createWindow()
	{
		// Requires the popup's activity to be a TutorialActivity.
		view = ((TutorialActivity) getActivity()).getLayoutInflater().inflate(R.layout.chipinpopup, null);
		
		betView = (TextView) view.findViewById(R.id.bg);
		// The popup takes its size from the background view's layout params.
		int width = betView.getLayoutParams().width;
		int height = betView.getLayoutParams().height;
		// Lets the content view take key events, which ChipInKeyListener relies on for the back
		// key.
		view.setFocusableInTouchMode(true);
		// The final false creates the window as not focusable.
		PopupWindow pw = new PopupWindow(view, width, height, false);

		moneyText = (TextView) view.findViewById(R.id.tv);
		sliderHandle = (ImageView) view.findViewById(R.id.acb);

		return pw;
	}

	public void resetSlider()
	{
		// A fresh LayoutParams, separate from the field moveSlider reuses.
		LayoutParams layoutParams = new LayoutParams(AppConfig.sliderHandleWidth, AppConfig.sliderHandleHeight);
		layoutParams.setMargins(AppConfig.sliderHandleLeft, AppConfig.sliderBottom - AppConfig.sliderHandleHeight + ScreenMetrics.offsetY, 0, 0);
		amount = minAmount;
		moneyText.setText("$" + amount);
		BitmapTools.setBoldText(moneyText);
		sliderHandle.setLayoutParams(layoutParams);
	}

	public void setListeners()
	{
		view.setOnKeyListener(new ChipInKeyListener(this));
		view.setOnTouchListener(new ChipInTouchListener(this));
	}
}
