/*
 * Renders the row maps the activity puts in items. getView binds each map into a recycled row. The
 * button click builds an AwardCallback from the row's position, type and reward and hands it to
 * the repository. The adapter is also the callback for icon downloads: the repository's
 * bitmapCache holds loaded bitmaps, a null value marks a requested URL, and onConnected redraws
 * the list.
 */
package com.lanveria.entity.DailyTasks;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.ConnectCallback;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.fbid.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * One row per task Map. The button of a claimable row (status "1") claims it: type "1" through
 * Members.setMoney, any other type through Missions.finish. Icons load once per URL.
 */
public class DailyTasksAdapter extends BaseAdapter implements ConnectCallback {
	final DailyTasksActivity activity;
	final DailyTaskRepository taskLoader;
	List items = new ArrayList();
	Comparator comparator = new StatusComparator(this);

	DailyTasksAdapter(DailyTasksActivity activity, DailyTaskRepository taskLoader) {
		this.activity = activity;
		this.taskLoader = taskLoader;
	}

	/** The amount of a reward text such as "$500"; 0 when it does not parse. */
	long getLong(String reward) {
		try {
			return Long.parseLong(reward.substring(1));
		} catch (RuntimeException e) {
			return 0L;
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated once and reused through the ViewHolder kept in the tag. Every field
		// below is set again on each call, because a reused view still shows another row's data.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.dailytasks_item, null);
			holder = new ViewHolder(this);
			holder.rowView = convertView.findViewById(R.id.dailyTasks_row_id);
			holder.icon = (ImageView) convertView.findViewById(R.id.task_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.daily_des);
			holder.descText = (TextView) convertView.findViewById(R.id.progressin);
			holder.progressText = (TextView) convertView.findViewById(R.id.ward);
			holder.rewardText = (TextView) convertView.findViewById(R.id.reward);
			holder.actionButton = (Button) convertView.findViewById(R.id.get_ward);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map item = (Map) items.get(position);
		holder.titleText.setText((String) item.get("title"));
		holder.descText.setText((String) item.get("desc"));
		holder.progressText.setText((String) item.get("progress"));
		holder.rewardText.setText((String) item.get("reward"));
		holder.actionButton.setText((String) item.get("buttonText"));
		// Each row map must carry an Integer buttonImage, since a null would throw a
		// NullPointerException when unboxed.
		holder.actionButton.setBackgroundResource((Integer) item.get("buttonImage"));
		// Only status "1" enables the button; any other value, or none, leaves it disabled.
		holder.actionButton.setEnabled("1".equals(item.get("status")));
		String url = (String) item.get("icon");
		Bitmap icon = null;
		if (url != null && url.length() > 0) {
			// The icon is looked up in the memory cache first, then through
			// SdBitmapCache.loadBitmap, and only then downloaded.
			icon = (Bitmap) taskLoader.bitmapCache.get(url);
			if (icon == null)
				icon = SdBitmapCache.loadBitmap(activity, url);
			// containsKey separates a URL never requested from one requested but still null. The
			// null entry stops a download from starting again on every redraw.
			if (icon == null && !taskLoader.bitmapCache.containsKey(url)) {
				taskLoader.bitmapCache.put(url, null);
				taskLoader.loadBitmap(activity, this, url);
			}
		}
		// A null icon clears any image left over from a reused row.
		holder.icon.setImageBitmap(icon);
		// The position and the item map are captured in finals, so a click acts on the row bound
		// in this call. The listener is replaced on every bind.
		final int row = position;
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String type = (String) item.get("type");
				AwardCallback callback = new AwardCallback(DailyTasksAdapter.this, row, type, (String) item.get("reward"));
				// Type "1" is the bonus row the activity adds, which has no mission key, so it
				// claims through setMoney instead of finishMission.
				if ("1".equals(type))
					taskLoader.setMoney(activity, callback);
				else
					taskLoader.finishMission(activity, (String) item.get("mission"), callback);
			}
		});
		return convertView;
	}

	/** A task icon finished loading. */
	public void onConnected() {
		// Redrawing rebinds the visible rows, so each looks up its icon again and picks up a
		// bitmap that has arrived.
		notifyDataSetChanged();
	}

	/**
	 * Icon download failures are ignored here; the affected row simply shows no icon.
	 */
	public void onFail() {
	}

	public void onErrorMessage(int code, String message) {
	}

	public void onConnectFailed(String message) {
	}

	public void onLoginFailed(String message) {
	}

	public void onLogout(String message) {
	}
}
