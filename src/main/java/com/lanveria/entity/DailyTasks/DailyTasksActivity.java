/*
 * Shows the daily tasks. onCreate builds the adapter over a shared DailyTaskRepository and starts
 * loadMissions with this activity as the callback. onConnected then rebuilds the adapter's rows
 * from scratch and sorts them. The failure callbacks only show a banner toast, and back returns to
 * the hall.
 */
package com.lanveria.entity.DailyTasks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The daily-tasks screen: the missions of Missions.getById, and a first row for the daily
 * accumulated amount while there is one to collect.
 */
public class DailyTasksActivity extends LanveriaActivity implements ConnectCallback {
	/**
	 * Shared with the adapter, which uses its bitmapCache, loadBitmap, setMoney and finishMission.
	 */
	DailyTaskRepository taskLoader = new DailyTaskRepository();
	DailyTasksAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailytasks_layout);
		adapter = new DailyTasksAdapter(this, taskLoader);
		((ListView) findViewById(R.id.daily_list)).setAdapter(adapter);
		// Because this activity is the callback, the reply arrives in onConnected or in one of the
		// failure methods below.
		taskLoader.loadMissions(this, this, 0);
	}

	/**
	 * Starts the hall explicitly instead of returning to the previous screen, then finishes this
	 * one.
	 */
	public void back() {
		startActivity(new Intent(this, HallActivity.class));
		finish();
	}

	public void onBackPressed() {
		back();
	}

	public void onConnected() {
		// Clearing first lets a repeated onConnected rebuild the list without duplicate rows.
		adapter.items.clear();
		int acca = SelfInfo.getInstance().getEveryDayAcca();
		// An accumulated amount of 0 or less means there is nothing to collect, so no bonus row is
		// added.
		if (acca > 0) {
			// This row carries every key the adapter reads. Type "1" makes its button claim
			// through setMoney, and status "1" enables that button. The reward "$" + acca, e.g.
			// "$500", has the form the adapter's getLong parses.
			Map row = new HashMap();
			row.put("type", "1");
			row.put("title", getString(R.string.daily_tasks_daily_login_bonus));
			row.put("desc", "");
			row.put("progress", "");
			row.put("reward", "$" + acca);
			row.put("status", "1");
			row.put("buttonImage", R.drawable.function_button_green_down);
			row.put("buttonText", getString(R.string.getable));
			adapter.items.add(row);
		}
		adapter.items.addAll(taskLoader.missions);
		// Sorting after the merge lets the comparator decide where the bonus row stands among the
		// missions.
		Collections.sort(adapter.items, adapter.comparator);
		adapter.notifyDataSetChanged();
	}

	public void onFail() {
		LanveriaApp.getInstance().showBannerToast(getString(R.string.fail));
	}

	public void onErrorMessage(int code, String message) {
		LanveriaApp.getInstance().showBannerToast(message);
	}

	public void onConnectFailed(String message) {
		LanveriaApp.getInstance().showBannerToast(getString(R.string.json_err));
	}

	public void onLoginFailed(String message) {
		LanveriaApp.getInstance().showBannerToast(getString(R.string.network_err));
	}

	public void onLogout(String message) {
	}
}
