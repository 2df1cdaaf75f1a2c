/*
 * A popup holding an expression grid with tab buttons, built through createPopup. buildWindow
 * inflates the layout and picks a three-tab or four-tab button row from the player's newYearFace
 * count. bindListeners then wires the grid and the tabs. initWindow sets state from mvip and
 * mpamount, and refreshExpressionView highlights the selected tab before putting a new
 * ImageAdapter on the grid. The adapter reads the id arrays, state and the static selectedTab from
 * this class.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.config.EmojiConfig;

public class ExpressionPopupWindow extends BasePopup {
	/**
	 * Image id arrays for tabs 0, 1 and 2, read by the adapter.
	 */
	int[] qExpressionIds = EmojiConfig.expressionButtonIds;
	int[] mExpressionIds = EmojiConfig.expressionMButtonIds;
	int[] bExpressionIds = EmojiConfig.happybabyButtonIds;

	GridView expressionGrid;
	Button qTabButton;
	Button mTabButton;
	Button bTabButton;
	private View view;
	private int width;
	private int height;
	/**
	 * 1 when the four-tab vip layout is in use. Only then is xianTabButton looked up and given a
	 * listener.
	 */
	int vipFlag = 0;
	private RelativeLayout expressionLayout;
	private RelativeLayout standardLayout;
	private RelativeLayout vipLayout;
	/**
	 * Uses the same mapping as ChatPopupWindow: 0 for neither, 1 for mvip only, 2 for mpamount
	 * only, 3 for both.
	 */
	int state = 0;
	/**
	 * Static, so the chosen tab carries over between instances. The value 3 only stays selected
	 * while vipFlag is 1.
	 */
	static int selectedTab = 0;
	Button xianTabButton;

	public ExpressionPopupWindow(RoomActivity activity) {
		super(activity, null);
	}

	@Override
	public void prepareContent() {
	}

	@Override
	public PopupWindow createPopup() {
		PopupWindow window = buildWindow();
		bindListeners(window);
		return !initWindow(window) ? null : window;
	}

	public PopupWindow buildWindow() {
		LayoutInflater inflater = (LayoutInflater) ((RoomActivity) getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.expression, null);
		view.setFocusableInTouchMode(true);

		ImageView imageView = (ImageView) view.findViewById(R.id.chatimage_id);
		width = imageView.getLayoutParams().width;
		height = imageView.getLayoutParams().height;
		PopupWindow window = new PopupWindow(view, width, height, false);
		window.setBackgroundDrawable(new BitmapDrawable());
		expressionGrid = (GridView) view.findViewById(R.id.myGrid);
		standardLayout = (RelativeLayout) view.findViewById(R.id.biaoqing1);
		vipLayout = (RelativeLayout) view.findViewById(R.id.biaoqing2);
		expressionLayout = (RelativeLayout) view.findViewById(R.id.expression_layout);

		// A newYearFace count above zero selects the vip layout, which has a fourth tab. Otherwise the
		// three-tab standard layout is used.
		if (SelfInfo.getInstance().getNewYearFace() > 0) {
			vipFlag = 1;
		} else {
			vipFlag = 0;
		}

		// Both layouts use the same button ids, so each button is looked up inside the chosen
		// layout rather than the root view.
		if (vipFlag == 1) {
			standardLayout.setVisibility(View.GONE);
			vipLayout.setVisibility(View.VISIBLE);
			qTabButton = (Button) vipLayout.findViewById(R.id.q_expression);
			mTabButton = (Button) vipLayout.findViewById(R.id.m_expression);
			bTabButton = (Button) vipLayout.findViewById(R.id.b_expression);
			xianTabButton = (Button) vipLayout.findViewById(R.id.xian_expression);
		} else if (vipFlag == 0) {
			standardLayout.setVisibility(View.VISIBLE);
			vipLayout.setVisibility(View.GONE);
			qTabButton = (Button) standardLayout.findViewById(R.id.q_expression);
			mTabButton = (Button) standardLayout.findViewById(R.id.m_expression);
			bTabButton = (Button) standardLayout.findViewById(R.id.b_expression);
		}
		return window;
	}

	public void bindListeners(PopupWindow popupWindow) {
		if (popupWindow != null) {

			expressionGrid.setOnItemClickListener(new ExpressionItemClickListener(this));
			qTabButton.setOnClickListener(new ExpressionTabAllClickListener(this));
			bTabButton.setOnClickListener(new ExpressionTabPetClickListener(this));
			mTabButton.setOnClickListener(new ExpressionTabVipClickListener(this));
			// xianTabButton is only set when vipFlag is 1, so the fourth listener is bound only
			// then.
			if (vipFlag == 1) {
				xianTabButton.setOnClickListener(new ExpressionTabBonusClickListener(this));
			}

		}

	}

	public boolean initWindow(PopupWindow popupWindow) {
		boolean result = false;

		if (popupWindow != null) {
			// For example, mvip 0 with mpamount 5 gives state 2, which lets tab 2 show in color
			// and grays tab 1.
			if ((SelfInfo.getInstance().getMvip() == 0) && (SelfInfo.getInstance().getMpamount() == 0)) {
				state = 0;
			} else if ((SelfInfo.getInstance().getMvip() > 0) && (SelfInfo.getInstance().getMpamount() > 0)) {
				state = 3;
			} else if (SelfInfo.getInstance().getMvip() > 0) {
				state = 1;
			} else if (SelfInfo.getInstance().getMpamount() > 0) {
				state = 2;
			}

			refreshExpressionView();

			result = true;
		}
		return result;
	}

	private void refreshExpressionView() {
		expressionLayout.setVisibility(View.VISIBLE);
		// Tabs are updated before the adapter is attached because updateTabs may move selectedTab
		// from 3 to 0, and the adapter reads selectedTab.
		updateTabs();
		// A new adapter is made on each refresh so the grid reloads with the current tab and
		// state.
		expressionGrid.setAdapter(new ExpressionPopupWindow$ImageAdapter(this, getActivity()));
	}

	private void updateTabs() {
		switch (selectedTab) {
			case 0:
				resetTabs();
				qTabButton.setTextColor(Color.rgb(255, 255, 255));
				qTabButton.setBackgroundResource(R.drawable.q_button_over);
				break;
			case 1:
				resetTabs();
				mTabButton.setTextColor(Color.rgb(255, 255, 255));
				mTabButton.setBackgroundResource(R.drawable.m_button_over);
				break;
			case 2:
				resetTabs();
				bTabButton.setTextColor(Color.rgb(255, 255, 255));
				// In the vip layout, tab 2 uses the m highlight to match resetTabs, and the b
				// backgrounds go to the fourth tab.
				if (vipFlag == 1) {
					bTabButton.setBackgroundResource(R.drawable.m_button_over);
				} else {
					bTabButton.setBackgroundResource(R.drawable.b_button_over);
				}
				break;
			// With vipFlag 0, tab 3 falls back to tab 0.
			case 3: {
				if (vipFlag == 1) {
					resetTabs();
					xianTabButton.setTextColor(Color.rgb(255, 255, 255));
					xianTabButton.setBackgroundResource(R.drawable.b_button_over);
				} else {
					// Without a fourth tab, the saved tab is reset to 0 so later popups start on
					// the tab that is actually shown.
					selectedTab = 0;
					resetTabs();
					qTabButton.setTextColor(Color.rgb(255, 255, 255));
					qTabButton.setBackgroundResource(R.drawable.q_button_over);
				}

				break;
			}
			default:
				resetTabs();
				qTabButton.setTextColor(Color.rgb(255, 255, 255));
				qTabButton.setBackgroundResource(R.drawable.q_button_over);
				break;
		}
	}

	/**
	 * Sets every tab back to grey text and its idle background. updateTabs then highlights one of
	 * them.
	 */
	final void resetTabs() {
		qTabButton.setTextColor(Color.rgb(150, 150, 150));
		mTabButton.setTextColor(Color.rgb(150, 150, 150));
		bTabButton.setTextColor(Color.rgb(150, 150, 150));
		if (vipFlag == 1) {
			qTabButton.setBackgroundResource(R.drawable.q_button);
			mTabButton.setBackgroundResource(R.drawable.m_button);
			bTabButton.setBackgroundResource(R.drawable.m_button);
			xianTabButton.setBackgroundResource(R.drawable.b_button);
			xianTabButton.setTextColor(Color.rgb(150, 150, 150));
		} else {
			qTabButton.setBackgroundResource(R.drawable.q_button);
			mTabButton.setBackgroundResource(R.drawable.m_button);
			bTabButton.setBackgroundResource(R.drawable.b_button);
		}
	}
}
