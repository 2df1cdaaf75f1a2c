/*
 * A popup with a given title, two action buttons and a list of store products, built in
 * createPopup from the room_money_less_buy_goods layout. The buttons are registered through
 * BasePopup's bindClick with codes 0 and 1. The list uses productAdapter, which reads this
 * object's activity and the icon map that the constructor fills.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.StoreController;
import com.lanveria.common.BasePopup;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

import java.util.HashMap;
import java.util.Map;

public class RoomMoneyLessBuyGoodsPopUpWindow extends BasePopup {

	private Button backToHallButton;
	private Button toMarketButton;
	private TextView titleText;
	private String title;
	private ListView goodsList;
	public StoreController shopLoader;
	/**
	 * Maps icon keys, held as strings, to drawable resource ids. productAdapter reads it for every
	 * row.
	 */
	public Map iconsByGoodsId;

	public RoomMoneyLessBuyGoodsPopUpWindow(RoomActivity activity, String str, PopupActionListener listener) {
		super(activity, listener);
		title = str;
		shopLoader = new StoreController(activity);
		// Runs in the constructor so the map exists before createPopup attaches the adapter.
		initGoodsIcons();
	}

	@Override
	public void prepareContent() {
	}

	@Override
	public PopupWindow createPopup() {
		LayoutInflater inflater = (LayoutInflater) ((RoomActivity) getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.room_money_less_buy_goods, null, false);

		rootView.setFocusableInTouchMode(true);

		View layout = rootView.findViewById(R.id.buy_goods_bg);
		// The window size comes from the layout params of the buy_goods_bg view.
		int layoutHeight = layout.getLayoutParams().height;
		int layoutWidth = layout.getLayoutParams().width;

		PopupWindow window = new PopupWindow(rootView, layoutWidth, layoutHeight, false);
		window.setBackgroundDrawable(new BitmapDrawable());
		// 去市场按钮
		toMarketButton = (Button) rootView.findViewById(R.id.to_market);
		toMarketButton.setText(R.string.room_less_money_to_market);
		// 回大厅按钮
		backToHallButton = (Button) rootView.findViewById(R.id.back_to_hall);
		backToHallButton.setText(R.string.back_to_hall);

		// The market button is bound with code 0 and the hall button with code 1, both with the
		// flag true.
		bindClick(toMarketButton, true, 0);
		bindClick(backToHallButton, true, 1);
		// 标题
		titleText = (TextView) rootView.findViewById(R.id.title);
		titleText.setText(title);

		goodsList = (ListView) rootView.findViewById(R.id.good_list);
		// The adapter reads iconsByGoodsId and getActivity from this object, so both must be ready
		// before the list draws rows.
		goodsList.setAdapter(new RoomMoneyLessBuyGoodsPopUpWindow$productAdapter(this, getActivity()));
		return window;
	}

	public void initGoodsIcons() {
		iconsByGoodsId = new HashMap();
		iconsByGoodsId.put("61", R.drawable.market_face_10s1);
		iconsByGoodsId.put("62", R.drawable.market_face_30s1);
		iconsByGoodsId.put("63", R.drawable.market_face_70s1);
		iconsByGoodsId.put("69", R.drawable.market_pearl_01);
		iconsByGoodsId.put("70", R.drawable.market_emerald_01);
	}
}
