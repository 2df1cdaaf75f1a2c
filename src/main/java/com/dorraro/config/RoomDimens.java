package com.dorraro.config;

import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.common.utils.ScreenMetrics;

/**
 * Sizes of the chat bubble, the expression charge text and the win banner, scaled once at load.
 */
public class RoomDimens {

	/** A quarter of the screen plus 20, as wide as the bubble's scrolling text window. */
	public static int chatBubbleWidth = ScreenMetrics.screenWidth / 4 + 20;

	public static int moneyTextSize = ScaleUtils.scaleWidthPx(20);

	public static int winBannerWidth = ScaleUtils.scaleWidthPx(400);
	public static int winBannerHeight = ScaleUtils.scaleHeightPx(120);
}
