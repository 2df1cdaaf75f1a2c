/*
 * Holds screen positions for a room screen as static ints. Each one is computed once, when the
 * class is initialized, by passing a design-unit number through ScaleUtils.scaleWidthPx for x
 * values or scaleHeightPx for y values. Most values are private and read through static getters,
 * while a few are public fields that callers read directly. Four setters replace the card and icon
 * positions at run time, and setPaint applies one shared text style to a Paint the caller
 * supplies. Because every member is static, a value written through a setter is what every later
 * reader sees.
 */
package com.dorraro.config;

import android.graphics.Color;
import android.graphics.Paint;
import com.lanveria.common.utils.ScaleUtils;

public class RoomLayout {

	/**
	 * Starts from 800 design units through the width scaler. getScreenWidth returns it, and
	 * screenHeight below is the matching 480-unit value through the height scaler.
	 */
	private static int screenWidth = ScaleUtils.scaleWidthPx(800);

	private static int screenHeight = ScaleUtils.scaleHeightPx(480);

	private static int baseX = ScaleUtils.scaleWidthPx(0);

	private static int baseY = ScaleUtils.scaleHeightPx(10);

	private static int leftOffsetX = ScaleUtils.scaleWidthPx(0);

	private static int panelY = ScaleUtils.scaleHeightPx(420);

	private static int panelX = ScaleUtils.scaleWidthPx(300);

	private static int infoY = ScaleUtils.scaleHeightPx(280);

	private static int zeroX = ScaleUtils.scaleWidthPx(0);

	private static int cardY = ScaleUtils.scaleHeightPx(370);

	private static int cardX = ScaleUtils.scaleWidthPx(190);

	private static int cardTopY = ScaleUtils.scaleHeightPx(145);

	private static int buttonX = ScaleUtils.scaleWidthPx(220);

	private static int buttonY = ScaleUtils.scaleHeightPx(195);

	private static int labelX = ScaleUtils.scaleWidthPx(250);

	private static int labelY = ScaleUtils.scaleHeightPx(203);

	private static int iconX = ScaleUtils.scaleWidthPx(257);

	private static int iconY = ScaleUtils.scaleHeightPx(200);

	private static int tipX = ScaleUtils.scaleWidthPx(6);

	private static int tipY = ScaleUtils.scaleHeightPx(17);

	private static int closeX = ScaleUtils.scaleWidthPx(705);

	private static int closeY = ScaleUtils.scaleHeightPx(10);

	private static int titleX = ScaleUtils.scaleWidthPx(19);

	private static int titleY = ScaleUtils.scaleHeightPx(12);

	private static int titleOffsetX = ScaleUtils.scaleWidthPx(140);

	private static int rightPanelX = ScaleUtils.scaleWidthPx(705);

	private static int rightPanelY = ScaleUtils.scaleHeightPx(340);

	private static int scoreX = ScaleUtils.scaleWidthPx(92);

	private static int scoreY = ScaleUtils.scaleHeightPx(74);

	private static int hintY = ScaleUtils.scaleHeightPx(20);

	/**
	 * These fields are public, non-final and have no getter, so callers read RoomLayout.menuTopY
	 * and the others directly. Any code in the program can also reassign them, which changes the
	 * value for every reader.
	 */
	public static int menuTopY = ScaleUtils.scaleHeightPx(72);

	public static int menuX = ScaleUtils.scaleWidthPx(60);

	public static int footerY = ScaleUtils.scaleHeightPx(422);

	public static int footerX = ScaleUtils.scaleWidthPx(80);

	public static int bottomY = ScaleUtils.scaleHeightPx(460);

	public static int bottomX = ScaleUtils.scaleWidthPx(20);

	public static int centerX = ScaleUtils.scaleWidthPx(300);

	public static int exitY = ScaleUtils.scaleHeightPx(440);

	public static int zeroOffsetX = ScaleUtils.scaleWidthPx(0);

	public static int actionY = ScaleUtils.scaleHeightPx(402);

	private static int avatarX = ScaleUtils.scaleWidthPx(60);

	private static int avatarY = ScaleUtils.scaleHeightPx(60);

	private static int chatX = ScaleUtils.scaleWidthPx(371);

	private static int chatY = ScaleUtils.scaleHeightPx(47);

	private static int chatMarginX = ScaleUtils.scaleWidthPx(20);

	private static int chatMarginY = ScaleUtils.scaleHeightPx(28);

	/**
	 * Stores the argument unchanged, with no scaling or range check, so the caller must pass a
	 * pixel value that is already scaled. After this call, getCardX returns that value instead of
	 * the initial scaleWidthPx(190).
	 */
	public static void setCardX(int marginX) {
		cardX = marginX;
	}

	/**
	 * Replaces the initial scaleHeightPx(145) with the raw argument for every later getCardTopY
	 * call.
	 */
	public static void setCardTopY(int topY) {
		cardTopY = topY;
	}

	/**
	 * Overwrites the starting scaleWidthPx(257) with the raw argument. No scaling is applied here,
	 * unlike the initializer.
	 */
	public static void setIconX(int marginX) {
		iconX = marginX;
	}

	/**
	 * Overwrites the starting scaleHeightPx(200) the same way, storing the argument as given.
	 */
	public static void setIconY(int marginY) {
		iconY = marginY;
	}

	/**
	 * Every getter returns the field's current value. For cardX, cardTopY, iconX and iconY this is
	 * whatever the last setter stored, not necessarily the scaled initial number.
	 */
	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getBaseX() {
		return baseX;
	}

	public static int getBaseY() {
		return baseY;
	}

	public static int getLeftOffsetX() {
		return leftOffsetX;
	}

	public static int getPanelY() {
		return panelY;
	}

	public static int getPanelX() {
		return panelX;
	}

	public static int getInfoY() {
		return infoY;
	}

	public static int getZeroX() {
		return zeroX;
	}

	public static int getChatMarginX() {
		return chatMarginX;
	}

	public static int getChatMarginY() {
		return chatMarginY;
	}

	public static int getCardY() {
		return cardY;
	}

	public static int getCardX() {
		return cardX;
	}

	public static int getCardTopY() {
		return cardTopY;
	}

	public static int getIconX() {
		return iconX;
	}

	public static int getIconY() {
		return iconY;
	}

	public static int getTipX() {
		return tipX;
	}

	public static int getTipY() {
		return tipY;
	}

	public static int getCloseX() {
		return closeX;
	}

	public static int getCloseY() {
		return closeY;
	}

	public static int getTitleX() {
		return titleX;
	}

	public static int getTitleY() {
		return titleY;
	}

	public static int getTitleOffsetX() {
		return titleOffsetX;
	}

	public static int getHintY() {
		return hintY;
	}

	public static int getButtonX() {
		return buttonX;
	}

	public static int getButtonY() {
		return buttonY;
	}

	public static int getLabelX() {
		return labelX;
	}

	public static int getLabelY() {
		return labelY;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getScoreX() {
		return scoreX;
	}

	public static int getRightPanelX() {
		return rightPanelX;
	}

	public static int getRightPanelY() {
		return rightPanelY;
	}

	public static int getScoreY() {
		return scoreY;
	}

	public static int getAvatarX() {
		return avatarX;
	}

	public static int getAvatarY() {
		return avatarY;
	}

	public static int getChatX() {
		return chatX;
	}

	public static int getChatY() {
		return chatY;
	}

	/**
	 * Changes the passed Paint in place and returns nothing, so the caller keeps drawing with its
	 * own instance. It sets a fixed RGB color, fake bold text, and the size held in
	 * AppConfig.textSize. Because that size is read at call time, a later change to it affects
	 * only paints styled afterwards.
	 */
	public static void setPaint(Paint paint) {
		paint.setColor(Color.rgb(0x0c, 0x31, 0x66));
		paint.setFakeBoldText(true);
		paint.setTextSize(AppConfig.textSize);
	}
}
