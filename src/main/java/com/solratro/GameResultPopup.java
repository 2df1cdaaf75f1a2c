/*
 * Shows how many coins the player won or lost in the last game. The before and after amounts are
 * read from SelfInfo in field initializers, so they are fixed when the popup object is
 * constructed, not when it is shown. bindData turns them into three lines of text. createPopup
 * builds the window and fills it, and bindListeners adds nothing.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

/**显示对局输赢金币
 */
public class GameResultPopup extends BasePopup{

	public boolean resultShown = false;
	/**对局开始前的金币*/
	private long beforeMoney = SelfInfo.getInstance().getEntryMoney();
	/**对局结束后的金币*/
	private long afterMoney = SelfInfo.getInstance().getMmoney();
	private TextView beforeText;
	private TextView afterText;
	private TextView resultText;

	public GameResultPopup(LanveriaActivity activity) {
		super(activity, null);
	}
	
	
	@Override
	public PopupWindow createPopup() {
		PopupWindow popup = createWindow();
		bindData();
		bindListeners();
		return popup;
	}

	@Override
	public void prepareContent() {
	}

	public PopupWindow createWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.gameresult_popupwindow,
				null, false);
		popupView.setFocusableInTouchMode(true);
		View v = popupView.findViewById(R.id.newer_bg);
		int h = v.getLayoutParams().height;
		int w = v.getLayoutParams().width;
		final PopupWindow popupWindow = new PopupWindow(popupView, w, h,
				false);
		beforeText = (TextView) popupView.findViewById(R.id.textTest2);
		afterText = (TextView) popupView.findViewById(R.id.textTest3);
		resultText = (TextView) popupView.findViewById(R.id.textTest4);
		// 需要设置一下此参数，点击外边可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}

	public void bindData() {
		// Each label is a resource prefix with the raw number appended, with no number formatting.
		beforeText.setText(LanveriaApp.getInstance().getString(R.string.gameresult_zhiqian) + beforeMoney);
		afterText.setText(LanveriaApp.getInstance().getString(R.string.gameresult_xianzai) + afterMoney);
		// Only a strictly higher balance counts as a win, shown in red. An equal balance falls to
		// the else branch and appears as a green loss of 0. For example, 1000 before and 1200
		// after shows a win of 200, while 1000 before and 800 after shows a loss of 200.
		if(afterMoney>beforeMoney)
		{
			resultText.setTextColor(Color.RED);
			resultText.setText(LanveriaApp.getInstance().getString(R.string.gameresult_win) + (afterMoney-beforeMoney));
		}
		else
		{
			resultText.setTextColor(Color.GREEN);
			resultText.setText(LanveriaApp.getInstance().getString(R.string.gameresult_lose) + (beforeMoney-afterMoney));
		}
	}

	public void bindListeners() {
	}
	
	
}
