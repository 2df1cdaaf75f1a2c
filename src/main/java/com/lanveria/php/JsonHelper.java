package com.lanveria.php;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-tolerant JSON reads: a null container, a missing member or a member of another type gives
 * null or the default.
 */
public class JsonHelper {

	/** The text as a JSON object, null when it is not one. */
	public static JSONObject parseObject(String text) {
		try {
			return text == null ? null : new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	/** The text as a JSON array, null when it is not one. */
	public static JSONArray parseArray(String text) {
		try {
			return text == null ? null : new JSONArray(text);
		} catch (JSONException e) {
			return null;
		}
	}

	public static JSONObject getObject(JSONObject json, String key) {
		return json == null ? null : json.optJSONObject(key);
	}

	/** Member key of the JSON object in text. */
	public static JSONObject getObject(String text, String key) {
		return getObject(parseObject(text), key);
	}

	public static JSONObject getObject(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}

	public static JSONArray getJSONArray(JSONObject json, String key) {
		return json == null ? null : json.optJSONArray(key);
	}

	/** Member key of the JSON object in text. */
	public static JSONArray getJSONArray(String text, String key) {
		return getJSONArray(parseObject(text), key);
	}

	public static JSONArray getJSONArray(JSONArray array, int index) {
		return array == null ? null : array.optJSONArray(index);
	}

	public static int getInt(JSONObject json, String key, int def) {
		return json == null ? def : json.optInt(key, def);
	}

	public static int getInt(JSONArray array, int index, int def) {
		return array == null ? def : array.optInt(index, def);
	}

	public static long getLong(JSONObject json, String key, long def) {
		return json == null ? def : json.optLong(key, def);
	}

	public static boolean getBoolean(JSONObject json, String key, boolean def) {
		return json == null ? def : json.optBoolean(key, def);
	}

	/** The member as text (numbers too); def when it is missing or null. */
	public static String getString(JSONObject json, String key, String def) {
		return json == null || json.isNull(key) ? def : json.optString(key, def);
	}

	public static String getString(JSONArray array, int index, String def) {
		return array == null || array.isNull(index) ? def : array.optString(index, def);
	}
}
