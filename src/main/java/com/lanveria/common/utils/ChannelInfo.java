/*
 * Holds a static channel code; getPlatformId returns 2 whatever context is passed.
 */
package com.lanveria.common.utils;

import android.content.Context;

public class ChannelInfo {
	public static String channelCode = null;

	public static int getPlatformId(Context context) {
		return 2;
	}
}
