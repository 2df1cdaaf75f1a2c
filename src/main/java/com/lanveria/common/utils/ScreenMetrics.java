/*
 * Holds shared screen sizes in static fields. setScreenSize records the current and initial size
 * and derives element sizes from an 800x480 design through ScaleUtils. The coordinate and scale
 * helpers divide by the initial size, so setScreenSize must run before them; until it does, every
 * field is zero.
 */
package com.lanveria.common.utils;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;

public class ScreenMetrics {
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;
	public static final int KIND_7 = 7;
	public static final int KIND_8 = 8;
	public static final int KIND_9 = 9;
	public static final int KIND_10 = 10;
	public static final int KIND_11 = 11;

	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_3 = 3;
	public static final int FLAG_4 = 4;
	public static final int FLAG_5 = 5;

	public static final int FLAG_6 = 6;
	public static final int FLAG_7 = 7;

	public static int sizeSmallWidth;
	public static int sizeSmallHeight;
	public static int sizeMediumWidth;
	public static int sizeMediumHeight;
	public static int screenWidth;
	public static int screenHeight;
	public static int designWidth;
	public static int designHeight;
	public static int initialWidth;
	public static int initialHeight;
	public static int offsetX;
	public static int offsetY;

	public static float scaleX;
	public static float scaleY;

	public static int toScreenX(int x) {
		// When the current and initial sizes are equal, x >= 0 comes back unchanged, while
		// truncation moves negatives toward zero, so -3 becomes -2.
		return (int) (1.0 * screenWidth / initialWidth * x + 0.5);
	}

	public static int toScreenY(int y) {
		return (int) (1.0 * screenHeight / initialHeight * y + 0.5);
	}

	public static Bitmap scaleBitmap(Bitmap b, int width, int height) {
		// The true argument requests bilinear filtering.
		return Bitmap.createScaledBitmap(b, width, height, true);
	}

	private static void initSizes() {
		// For a 1280x720 screen this gives 206x168 small, 640x360 medium and 1280x720 design
		// sizes.
		sizeSmallWidth = ScaleUtils.scaleWidthPx(129);
		sizeSmallHeight = ScaleUtils.scaleHeightPx(112);
		sizeMediumWidth = ScaleUtils.scaleWidthPx(400);
		sizeMediumHeight = ScaleUtils.scaleHeightPx(240);
		designWidth = ScaleUtils.scaleWidthPx(800);
		designHeight = ScaleUtils.scaleHeightPx(480);
	}

	public static String getVersionName() {
		String versionName = "1.0";
		try {
			versionName = LanveriaApp.getInstance().getPackageManager().getPackageInfo(LanveriaApp.getInstance().getPackageName(), 0).versionName;
			// Falls back to "1.0" when the name is null or empty or the package lookup fails.
			if (versionName == null || "".equals(versionName)) {
				versionName = "1.0";
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logError(LanveriaApp.getInstance(), e);
		}
		return versionName;
	}

	private static void computeOffsets() {
		// A centering offset: an initial width of 1280 with a current width of 1200 gives 40.
		offsetX = (initialWidth - screenWidth) / 2;
		offsetY = (initialHeight - screenHeight) / 2;
	}

	private static void computeScales() {
		scaleX = 1.0f * screenWidth / initialWidth;
		scaleY = 1.0f * screenHeight / initialHeight;
	}

	public static void setScreenSize(int width, int height) {
		ScreenMetrics.screenWidth = width;
		ScreenMetrics.screenHeight = height;
		// Current and initial sizes are set equal, so scales computed afterward are 1 and offsets
		// are 0.
		ScreenMetrics.initialWidth = width;
		ScreenMetrics.initialHeight = height;
		initSizes();
	}
}
