/*
 * Reads row values from a List of Map rows by list position. getString returns String.valueOf the
 * value, or null when the key is absent. getBoolean is true only for Boolean.TRUE, so a missing
 * key or the string "true" reads as false.
 */
package com.lanveria.entity.market;

import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * Reads and flips the values of the Map rows the shop adapters show.
 */
public class MarketListValues {

	public static String getString(List rows, int position, String key) {
		Object value = ((Map) rows.get(position)).get(key);
		return value == null ? null : String.valueOf(value);
	}

	public static boolean getBoolean(List rows, int position, String key) {
		return Boolean.TRUE.equals(((Map) rows.get(position)).get(key));
	}

	public static void toggleBooleanAndNotify(List rows, BaseAdapter adapter, int position, String key) {
		((Map) rows.get(position)).put(key, !getBoolean(rows, position, key));
		adapter.notifyDataSetChanged();
	}
}
