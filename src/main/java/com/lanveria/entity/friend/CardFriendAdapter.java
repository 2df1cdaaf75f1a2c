/*
 * List adapter for the card-friend tab, where each item is a map with keys such as uid, id, name,
 * tid, play_state and usermoney. The constructor toasts on an empty list, replaces the stored
 * friend rows with the items' uids and asks the message manager to reload friends. getView fills a
 * cached holder per row. A positive tid enables a join button bound to that table. Each row's
 * delete button carries the name, position and uid.
 */
package com.lanveria.entity.friend;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TableInfo2;
import com.lanveria.db.TableRef;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;

import java.util.List;
import java.util.Map;

public class CardFriendAdapter extends BaseAdapter {
	List items;
	FriendActivity activity;
	FriendListManager friendManager;
	private LayoutInflater inflater;
	private GameDataStore database;

	public CardFriendAdapter(FriendActivity activity, List items,
			FriendListManager friendManager) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.activity = activity;
		this.friendManager = friendManager;
		if (items.size() <= 0)
			LanveriaApp.getInstance().showBannerToast(
					LanveriaApp.getInstance().getString(R.string.friend_notify8));
		database = new GameDataStore();
		//数据库
		database.clearFriends();
		for (int i = 0; i < items.size(); i++) {
			// Each item must hold an Integer under uid. A missing value fails on unboxing with
			// NullPointerException, and another type fails with ClassCastException.
			int uid = (Integer) ((Map) items.get(i)).get("uid");
			database.insertFriend(new TableRef(uid, 0));
		}
		MessageManager2.getInstance().loadFriends();
	}

	//跳转同一个房间
	public void startRoomList() {
		// Opens the room screen with findroom set to 1, then finishes the friend activity so it
		// leaves the back stack.
		Intent intent = new Intent(activity, RoomActivity.class);
		intent.putExtra("findroom", 1);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null here and 0 from getItemId for every position, since getView reads rows
		// straight from items.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CardFriendViewHolder holder = null;
		// A new row is inflated and its views cached in a holder stored as the tag. A recycled row
		// reuses that holder, so each field below is set again for every position.
		if (convertView == null) {
			holder = new CardFriendViewHolder(this);

			convertView = inflater.inflate(R.layout.friend_card_item, null);
			convertView.setBackgroundResource(R.drawable.dtht_1);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.friend_t1);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.friend_t2);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.friend_t3);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.friend_t4);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.friend_t5);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.friend_btn_com);
			holder.secondButton = (Button) convertView
					.findViewById(R.id.friend_btn_del);

			convertView.setTag(holder);
		} else {

			holder = (CardFriendViewHolder) convertView.getTag();
		}

		int uid = (Integer) ((Map) items.get(position)).get("uid");
		holder.nameView.setText(String.valueOf(((Map) items.get(position))
				.get("id")));
		String name = String.valueOf(((Map) items.get(position)).get("name"));
		holder.moneyView.setText(name);

		// tid picks the room column: positive means at a table, while 0 and negative values each
		// show a fixed string. For example, tid 12 with no table info shows the roomstate3 text
		// followed by "12".
		int tid = (Integer) ((Map) items.get(position)).get("tid");
		if (tid > 0) {
			TableInfo2 tinfo = database.getTableInfo(tid);
			if (tinfo != null) {

				holder.rankView.setText(tinfo.getName());
			} else {

				holder.rankView.setText(LanveriaApp.getInstance().getString(
						R.string.friend_roomstate3)
						+ tid);
			}
			// A play_state of 1 selects one icon and any other value selects the other. The value
			// must be a non-null Integer.
			if (((Integer) ((Map) items.get(position)).get("play_state"))
					.intValue() == 1) {

				holder.rankView
						.setCompoundDrawablesWithIntrinsicBounds(LanveriaApp
								.getInstance()
								.getResources()
								.getDrawable(R.drawable.friend_see), null, null,
								null);
			} else {
				holder.rankView
						.setCompoundDrawablesWithIntrinsicBounds(LanveriaApp
								.getInstance()
								.getResources()
								.getDrawable(R.drawable.friend_play), null,
								null, null);
			}

			// Setting a click listener also makes the button clickable again, undoing a
			// setClickable(false) left by a recycled row.
			holder.actionButton.setBackgroundResource(R.drawable.okbutton);
			holder.actionButton
					.setOnClickListener(new CardFriendJoinListener(this, tid));
		} else {

			if (tid == 0) {

				holder.rankView.setText(R.string.friend_roomstate1);
			} else {

				holder.rankView.setText(R.string.friend_roomstate2);
			}
			// Icons are cleared because a recycled row may still carry one from a positive-tid
			// item.
			holder.rankView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			holder.actionButton.setClickable(false);
			holder.actionButton.setBackgroundResource(R.drawable.joinunclickable);
		}
		// Money is shown as "$" plus the raw value, so 5000 becomes "$5000", and a missing key
		// prints "$null".
		holder.summaryView
				.setText("$" + ((Map) items.get(position)).get("usermoney"));

		// A new listener is attached on every bind so a recycled row deletes the item now shown at
		// this position.
		holder.secondButton
				.setOnClickListener(new CardFriendDeleteClickListener(this,
						name, position, uid));
		return convertView;
	}

}
