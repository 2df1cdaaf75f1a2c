/*
 * List adapter for the blacklist tab, where each item is a map whose id and name values fill two
 * text views. The constructor toasts a notice when the list is empty. Each row gets two buttons,
 * each with a listener that receives the adapter and the row position: one restores the entry and
 * one deletes it.
 */
package com.lanveria.entity.friend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

import java.util.List;
import java.util.Map;

public class FriendBlackNameAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	private Activity context;
	List items;
	FriendListManager loader;

	public FriendBlackNameAdapter(Activity context, List items,
			FriendListManager loader) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		// An empty list still builds a working adapter; the toast is only a notice, and getCount
		// returns 0.
		if (items.size() <= 0)
			LanveriaApp.getInstance().showBannerToast(LanveriaApp.getInstance().getString(R.string.friend_notify7));
		
		this.context = context;
		this.loader = loader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null here and 0 from getItemId for every position; only getView reads the items.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BlacklistViewHolder holder = null;

		if (convertView == null) {

			holder = new BlacklistViewHolder(this);
			convertView = inflater.inflate(R.layout.friend_blackname_item, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.heimingdan_t1);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.heimingdan_t2);
			holder.secondButton = (Button) convertView
					.findViewById(R.id.heimingdan_btn_del);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.heimingdan_btn_huanyuan);
			convertView.setTag(holder);
		} else {

			holder = (BlacklistViewHolder) convertView.getTag();
		}
		// String.valueOf turns a missing key into the text "null" rather than failing.
		holder.nameView.setText(String.valueOf(((Map) items.get(position))
				.get("id")));
		holder.moneyView.setText(String.valueOf(((Map) items.get(position))
				.get("name")));

		holder.secondButton.setBackgroundResource(R.drawable.okbutton);

		// Listeners are rebuilt on every bind, so a recycled row acts on the position it now
		// shows, not the one it was created for.
		holder.actionButton.setOnClickListener(new BlacklistRestoreClickListener(this,position));
		holder.secondButton.setOnClickListener(new BlacklistDeleteClickListener(this,position));

		return convertView;
	}

}
