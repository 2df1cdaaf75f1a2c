/*
 * Holds the screen coordinates used to lay out the table: seat columns, pot columns, and positions
 * for the dealer mark, avatar, name, chips, timer, own bet and card area. Each field is scaled
 * once through ScaleUtils when the class is first initialized. The getters either clamp an index
 * into the stored arrays or return the stored value.
 */
package com.dorraro.config;

import com.lanveria.common.utils.ScaleUtils;

public class TableLayout {

	private static int seatXs[] = {
			ScaleUtils.scaleWidthPx(25), // 0
			ScaleUtils.scaleWidthPx(105), // 1
			ScaleUtils.scaleWidthPx(185), // 2
			ScaleUtils.scaleWidthPx(265)  // 3
			}; 
	
	private static int dealerY = ScaleUtils.scaleHeightPx(422); 
	private static int buttonX = ScaleUtils.scaleWidthPx(465); 
	private static int buttonY = ScaleUtils.scaleHeightPx(459); 
	private static int avatarX = ScaleUtils.scaleWidthPx(55); 
	private static int avatarY = ScaleUtils.scaleHeightPx(35); 
	private static int nameX = ScaleUtils.scaleWidthPx(150); //名字的X坐标
	private static int nameY = ScaleUtils.scaleHeightPx(35); //名字的Y坐标
	private static int chipX = ScaleUtils.scaleWidthPx(190); //筹码的X坐标
	/**
	 * These six are public and non-final, so other code can read and reassign them directly rather
	 * than through a getter.
	 */
	public static int timerX = ScaleUtils.scaleWidthPx(60); //计时器的起始X坐标
	public static int timerY = ScaleUtils.scaleHeightPx(60); //计时器的起始Y坐标
	public static int betX = ScaleUtils.scaleWidthPx(190); //自己下注的起始X坐标
	public static int betY = ScaleUtils.scaleHeightPx(60); //自己下注的起始Y坐标
	public static int bankX = ScaleUtils.scaleWidthPx(42); //自己庄的起始X坐标
	public static int bankY = ScaleUtils.scaleHeightPx(36); //自己庄的起始Y坐标
	private static int potXs[] = {
			ScaleUtils.scaleWidthPx(345),	// 0
			ScaleUtils.scaleWidthPx(495), 	// 1
			ScaleUtils.scaleWidthPx(644),	// 2
			}; 
	
	/**
	 * 桌子上摆放的4个位置
	 */
	public static int getSeatX(int seat) {
		// An out-of-range seat falls back to seat 0; for example, seat 4 returns the x of seat 0
		// instead of indexing past the array.
		if (seat < 0 || seat > 3) {
			seat = 0;
		}
		return seatXs[seat];
	}

	/**
	 * 桌子上摆放的底池位置
	 */
	public static int getPotX(int potIndex) {
		// Only indices 0 to 2 exist; any other index uses pot 0.
		if (potIndex < 0 || potIndex > 2) {
			potIndex = 0;
		}
		return potXs[potIndex];
	}
	

	/**
	 * 桌子上庄家标识的位置，未缩放成功时使用默认值
	 */
	public static int getDealerY() {
		// When scaling produced 0, the raw value 422 is returned without scaling.
		if (dealerY == 0){
			return 422;
		}
		return dealerY;
	}
	
	/**
	 * 名字Y坐标
	 */
	public static int getNameY() {
		return nameY;
	}
	
	/**
	 * 筹码值X轴坐标
	 */
	public static int getChipX() {
		return chipX;
	}
	
	/**
	 * 头像X坐标
	 */
	public static int getAvatarX() {
		return avatarX;
	}
	
	/**
	 * 头像Y坐标
	 */
	public static int getAvatarY() {
		return avatarY;
	}
	
	/**
	 * 名字X坐标
	 */
	public static int getNameX() {
		return nameX;
	}
	
	/**
	 * 庄家X坐标
	 */
	public static int getButtonX() {
		return buttonX;
	}
	
	/**
	 * 庄家Y坐标
	 */
	public static int getButtonY() {
		return buttonY;
	}
	
	/**
	 * Static fields are initialized in textual order, so these two are set after the fields above,
	 * still during class initialization.
	 */
	private static int cardAreaY = ScaleUtils.scaleHeightPx(430);
	private static int cardAreaMargin = ScaleUtils.scaleHeightPx(30);
	/**
	 * 牌池区中牌垂直方向的起始点
	 */
	public static int getCardAreaHeight() {
		return cardAreaY;
	}
	
	/**
	 * 牌池区中牌的垂直边距
	 */
	public static int getCardAreaMargin() {
		return cardAreaMargin;
	}
}
