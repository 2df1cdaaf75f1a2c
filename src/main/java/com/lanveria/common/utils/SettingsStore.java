/*
 * A singleton wrapper around one private SharedPreferences file that stores booleans, ints and
 * strings. Every accessor locks the same object, and setters commit synchronously, so a getter
 * called after a setter returns sees the new value. A null or empty key makes setters do nothing
 * and getters return the caller's default.
 */
package com.lanveria.common.utils;

import android.content.Context;

import com.lanveria.common.LanveriaApp;

public class SettingsStore {
	/**
	 * The name of the preferences file; every accessor opens this same file in MODE_PRIVATE.
	 */
	private final String prefsName = "SOUND";

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static SettingsStore instance = new SettingsStore();

	/**
	 * Key strings stored exactly as written in the preferences file when passed to the accessors.
	 */
	public static final String zdmsKey = "zdms";
	public static final String sdmsKey = "sdms";
	public static final String automaticKey = "automatic";
	public static final String marketTipTimeKey = "markettiptime";
	public static final String sqlDataTimeKey = "sqldatatime";
	public static final String newbieRoomKey = "xinshouchang";
	public static final String juniorRoomKey = "chujichang";
	public static final String middleRoomKey = "zhongjichang";
	public static final String seniorRoomKey = "gaojichang";
	public static final String shopItemKey = "shangchengdaoju";
	public static final String shopChangeTimeKey = "shangchengchangetime";
	public static final String shopItemFbKey = "shangchengdaoju_fb";
	public static final String shopItemYkKey = "shangchengdaoju_YK";
	public static final String shopChangeTimeFbKey = "shangchengchangetime_fb";
	public static final String shopChangeTimeYkKey = "shangchengchangetime_yk";
	public static final String activityVersionKey = "huodong_version";
	public static final String activityMidKey = "huodong_mid";
	public static final String activityWheelKey = "huodong_zhuanpan";
	public static final String userMessageKey = "user_message";
	public static final String systemMessageKey = "sys_message";
	public static final String userMidKey = "usermid";
	public static final String helpFaqKey = "help_faq";
	public static final String helpHistoryKey = "help_history";
	public static final String marketVipKey = "market_vip";

	private SettingsStore() {
	}

	public static SettingsStore getInstance() {
		return instance;
	}

	public static boolean flagA = false;
	public static boolean flagB = false;
	public static boolean flagC = false;
	public static boolean flagD = false;

	/**
	 * Public, so callers can hold it to make several reads and writes one step with respect to the
	 * other accessor calls.
	 */
	public final byte[] lock = new byte[0];

	public void setBoolean(String key, Boolean value) {
		synchronized (lock) {
			if (key != null && !key.equals("")) {
				// commit writes to disk before returning, and its success flag is ignored.
				LanveriaApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
			}
		}
	}

	public Boolean getBoolean2(String key, Boolean defaultValue) {
		synchronized (lock) {
			Boolean value = defaultValue;
			if (key != null && !key.equals("")) {
				value = LanveriaApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
			}
			return value;
		}
	}

	public void setInt(String key, int value) {
		synchronized (lock) {
			if (key != null && !key.equals("")) {
				LanveriaApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
			}
		}
	}

	public int getInt2(String key, int defaultValue) {
		synchronized (lock) {
			int value = defaultValue;
			if (key != null && !key.equals("")) {
				// For an unset key the default comes back, so getInt2("x", 7) gives 7.
				value = LanveriaApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
			}
			return value;
		}
	}

	public void setString(String key, String value) {
		synchronized (lock) {
			if (key != null && !key.equals("")) {
				LanveriaApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
			}
		}
	}

	public String getString2(String key, String defaultValue) {
		synchronized (lock) {
			String value = defaultValue;
			if (key != null && !key.equals("")) {
				// Returns defaultValue, which may be null, when the key is unset.
				value = LanveriaApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
			}
			return value;
		}
	}

}
