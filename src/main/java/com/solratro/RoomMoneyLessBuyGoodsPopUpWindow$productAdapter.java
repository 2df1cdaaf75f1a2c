/*
 * A list adapter for RoomMoneyLessBuyGoodsPopUpWindow that shows one row per entry in SelfInfo's
 * store product list. Each row has a name, description, price text, icon and buy button. Icons
 * come from the owner's iconsByGoodsId map by product.iconKey, and each buy button gets a
 * ProductClickListener for its own product.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.entity.market.MarketProduct;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

public class RoomMoneyLessBuyGoodsPopUpWindow$productAdapter extends BaseAdapter {

	final RoomMoneyLessBuyGoodsPopUpWindow owner;
	private Context mContext;
	/**
	 * These row views are fields rather than a per-row holder, so they only ever point at the row
	 * built last.
	 */
	private View itemView;
	private ImageView iconView;
	private TextView nameText;
	private TextView descText;
	private TextView priceText;
	private Button buyButton;

	public RoomMoneyLessBuyGoodsPopUpWindow$productAdapter(RoomMoneyLessBuyGoodsPopUpWindow msg, Context context) {
		owner=msg;
		mContext = context;
	}

	@Override
	public int getCount() {
		// The count and the rows both read the live store list, so it must not shrink between the
		// two calls.
		return SelfInfo.getInstance().getStoreProducts().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and its child views are looked up again on every bind.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			itemView = inflater.inflate(R.layout.room_goods_item, null);
		} else {
			itemView = convertView;
		}
		iconView = (ImageView) itemView.findViewById(R.id.goods_icon);
		nameText = (TextView) itemView.findViewById(R.id.goods_name);
		descText = (TextView) itemView.findViewById(R.id.goods_des);
		priceText = (TextView) itemView.findViewById(R.id.goods_price);
		buyButton = (Button) itemView.findViewById(R.id.buy_goods);

		MarketProduct product = (MarketProduct) SelfInfo.getInstance().getStoreProducts().get(position);
		nameText.setText(product.name);
		descText.setText(product.description);
		// The price is followed by the currency text, so a price of 500 gives "500" plus
		// market_lanveria_money.
		priceText.setText(product.price + ((RoomActivity) owner.getActivity()).getString(R.string.market_lanveria_money));
		// product.iconKey must be one of the keys added in initGoodsIcons. A missing key returns
		// null, and casting that null to Integer to pass as an int resource throws.
		iconView.setBackgroundResource((Integer) (owner.iconsByGoodsId.get(product.iconKey)));
		// A new listener is made on every bind, so the button stays tied to this position's
		// product even after the row is recycled.
		buyButton.setOnClickListener(new ProductClickListener(this, product));
		return itemView;
		}
}
