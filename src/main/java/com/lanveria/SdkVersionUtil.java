/*
 * Caches the platform API level read from Build.VERSION.SDK and tests whether it is above 4.
 */
package com.lanveria;

import android.os.Build;

public class SdkVersionUtil {

	private static int sdkVersion = 0;
	
	private static int getSdkVersion (){
		// Zero marks the value as not yet read, so the string is parsed once and then reused.
		if (sdkVersion == 0) {
			sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		}
		return sdkVersion;
	}
	
	public static boolean isSdkAboveFour() {
		return (getSdkVersion() > 4);
	}
}
