/*
 * Wraps one shared preferences file that holds two booleans: whether install is recorded and
 * whether install counting succeeded. Every instance uses the same file and key names, so all
 * instances read and write the same stored values.
 */
package com.lanveria.entity.counter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 单例,保存安装计数信息
 *
 */
public final class CounterPreferences {
	 
		private final String prefsName;
	    private final String installKey;
	    private final String counterSuccessKey;
	    private static final CounterPreferences instance = new CounterPreferences();

	 public CounterPreferences()
	 {
	        prefsName = "GAME_USER_COUNTER";
	        installKey = "isInstall";
	        counterSuccessKey = "counterSuccess";
	 }

	 public static CounterPreferences getInstance()
	 {
	        return instance;
	 }

	 public boolean isInstalled(Context context)
	 {
	        // Mode 0 is private mode. An absent key reads as false, so a fresh install reports
	        // neither flag.
	        SharedPreferences sharedpreferences = context.getSharedPreferences(prefsName, 0);
	        return sharedpreferences.getBoolean(installKey, false);
	 }

	 public boolean isCounterSuccess(Context context)
	 {
	        SharedPreferences sharedpreferences = context.getSharedPreferences(prefsName, 0);
	        return sharedpreferences.getBoolean(counterSuccessKey, false);
	 }
	 
	 /**
	  * 保存安装信息
	  * @param context
	  * @param installV
	  * @param counterSuccessV
	  */
	 public void saveState(Context context, boolean installV, boolean counterSuccessV)
	 {
	        Editor editor = context.getSharedPreferences(prefsName, 0).edit();
	        // Both flags are written in one edit and committed synchronously, so they are stored
	        // when the call returns.
	        editor.putBoolean(installKey, installV).putBoolean(counterSuccessKey, counterSuccessV).commit();
	 }

}
