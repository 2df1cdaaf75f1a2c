/*
 * Scales pixel values from an 800x480 design to the current size held in ScreenMetrics; the Px
 * variants round half away from zero.
 */
package com.lanveria.common.utils;

import com.lanveria.message.LoginSession;

public class ScaleUtils {

	public static int scaleByChannel(int px) {
		// Returns 0 for language types "0" and "1"; all others scale by width.
		if (LoginSession.getInstance().getLangType().equals("0") || LoginSession.getInstance().getLangType().equals("1")) {
			return 0;
		}
		return ScaleUtils.scaleWidthPx(px);
	}

	public static float scaleWidth(float px) {
		return ScreenMetrics.screenWidth / 800.0f * px;
	}

	public static float scaleHeight(float py) {
		return ScreenMetrics.screenHeight / 480.0f * py;
	}

	public static int scaleWidthPx(int px) {
		if (px >= 0) {
			// On a 1280-wide screen, 100 gives 1.6*100+0.5 = 160.5, truncated to 160; negatives
			// mirror this, so -100 gives -160.
			return (int) (ScreenMetrics.screenWidth / 800.0f * px + 0.5);
		} else {
			return -(int) (ScreenMetrics.screenWidth / 800.0f * -px + 0.5);
		}
	}

	public static int scaleHeightPx(int py) {
		if (py >= 0) {
			return (int) (ScreenMetrics.screenHeight / 480.0f * py + 0.5);
		} else {
			return -(int) (ScreenMetrics.screenHeight / 480.0f * -py + 0.5);
		}
	}
	
	public static int scaleHeightCompat(int py) {
		// A screen exactly 320 high uses width scaling instead.
		if (ScreenMetrics.screenHeight == 320) {
			return ScaleUtils.scaleWidthPx(py);
		} else {
			if (py >= 0) {
				return (int) (ScreenMetrics.screenHeight / 480.0f * py + 0.5);
			} else {
				return -(int) (ScreenMetrics.screenHeight / 480.0f * -py + 0.5);
			}
		}

	}

}
