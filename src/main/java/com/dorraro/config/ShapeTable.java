/*
 * Keeps drawing coordinates for a screen: sixteen nine-entry tables looked up by a position from 1
 * to 9, plus single offsets and sizes for frames, slots, list items and named parts. Every value
 * is computed once, at class initialization, by passing a design-unit number through a ScaleUtils
 * width or height scaler. The indexed getters send each position through clampIndex before reading
 * an array, so a position out of range returns the first entry instead of throwing. Two setters
 * overwrite the list item offsets with raw values, which the matching getters return from then on.
 */
package com.dorraro.config;

import com.lanveria.common.utils.ScaleUtils;

/**
 * Scaled coordinate tables, looked up by a position from 1 to 9.
 */
public class ShapeTable {

	/**
	 * Each table holds nine entries: array index 0 belongs to position 1, and index 8 belongs to
	 * position 9.
	 */
	private static int[] shapeX0 = {
			ScaleUtils.scaleWidthPx(428), ScaleUtils.scaleWidthPx(588), ScaleUtils.scaleWidthPx(692),
			ScaleUtils.scaleWidthPx(534), ScaleUtils.scaleWidthPx(350), ScaleUtils.scaleWidthPx(164),
			ScaleUtils.scaleWidthPx(4), ScaleUtils.scaleWidthPx(107), ScaleUtils.scaleWidthPx(266)
	};

	/**
	 * The design values here mirror around position 5. Positions 1 and 9 are both 4, positions 2
	 * and 8 are both 15, and position 5 holds the largest value, 287.
	 */
	private static int[] shapeY0 = {
			ScaleUtils.scaleHeightPx(4), ScaleUtils.scaleHeightPx(15), ScaleUtils.scaleHeightPx(162),
			ScaleUtils.scaleHeightPx(283), ScaleUtils.scaleHeightPx(287), ScaleUtils.scaleHeightPx(283),
			ScaleUtils.scaleHeightPx(162), ScaleUtils.scaleHeightPx(15), ScaleUtils.scaleHeightPx(4)
	};

	private static int[] shapeX1 = {
			ScaleUtils.scaleWidthPx(429), ScaleUtils.scaleWidthPx(590), ScaleUtils.scaleWidthPx(694),
			ScaleUtils.scaleWidthPx(535), ScaleUtils.scaleWidthPx(350), ScaleUtils.scaleWidthPx(165),
			ScaleUtils.scaleWidthPx(4), ScaleUtils.scaleWidthPx(107), ScaleUtils.scaleWidthPx(269)
	};

	private static int[] shapeY1 = {
			ScaleUtils.scaleHeightPx(5), ScaleUtils.scaleHeightPx(24), ScaleUtils.scaleHeightPx(178),
			ScaleUtils.scaleHeightPx(315), ScaleUtils.scaleHeightPx(320), ScaleUtils.scaleHeightPx(315),
			ScaleUtils.scaleHeightPx(178), ScaleUtils.scaleHeightPx(24), ScaleUtils.scaleHeightPx(5)
	};

	private static int[] shapeX2 = {
			ScaleUtils.scaleWidthPx(528), ScaleUtils.scaleWidthPx(620), ScaleUtils.scaleWidthPx(673),
			ScaleUtils.scaleWidthPx(515), ScaleUtils.scaleWidthPx(330), ScaleUtils.scaleWidthPx(152),
			ScaleUtils.scaleWidthPx(107), ScaleUtils.scaleWidthPx(207), ScaleUtils.scaleWidthPx(367)
	};

	private static int[] shapeY2 = {
			ScaleUtils.scaleHeightPx(72), ScaleUtils.scaleHeightPx(151), ScaleUtils.scaleHeightPx(235),
			ScaleUtils.scaleHeightPx(305), ScaleUtils.scaleHeightPx(305), ScaleUtils.scaleHeightPx(262),
			ScaleUtils.scaleHeightPx(181), ScaleUtils.scaleHeightPx(72), ScaleUtils.scaleHeightPx(72)
	};

	private static int[] shapeX3 = {
			ScaleUtils.scaleWidthPx(545), ScaleUtils.scaleWidthPx(644), ScaleUtils.scaleWidthPx(644),
			ScaleUtils.scaleWidthPx(488), ScaleUtils.scaleWidthPx(303), ScaleUtils.scaleWidthPx(124),
			ScaleUtils.scaleWidthPx(130), ScaleUtils.scaleWidthPx(226), ScaleUtils.scaleWidthPx(385)
	};

	private static int[] shapeY3 = {
			ScaleUtils.scaleHeightPx(83), ScaleUtils.scaleHeightPx(150), ScaleUtils.scaleHeightPx(237),
			ScaleUtils.scaleHeightPx(308), ScaleUtils.scaleHeightPx(308), ScaleUtils.scaleHeightPx(269),
			ScaleUtils.scaleHeightPx(179), ScaleUtils.scaleHeightPx(83), ScaleUtils.scaleHeightPx(83)
	};

	/**
	 * Position 7 here starts from a negative design value, -10, which is handed to scaleWidthPx as
	 * it is.
	 */
	private static int[] shapeX4 = {
			ScaleUtils.scaleWidthPx(370), ScaleUtils.scaleWidthPx(530), ScaleUtils.scaleWidthPx(595),
			ScaleUtils.scaleWidthPx(480), ScaleUtils.scaleWidthPx(295), ScaleUtils.scaleWidthPx(110),
			ScaleUtils.scaleWidthPx(-10), ScaleUtils.scaleWidthPx(50), ScaleUtils.scaleWidthPx(210)
	};

	private static int[] shapeY4 = {
			ScaleUtils.scaleHeightPx(40), ScaleUtils.scaleHeightPx(38), ScaleUtils.scaleHeightPx(184),
			ScaleUtils.scaleHeightPx(305), ScaleUtils.scaleHeightPx(308), ScaleUtils.scaleHeightPx(305),
			ScaleUtils.scaleHeightPx(184), ScaleUtils.scaleHeightPx(37), ScaleUtils.scaleHeightPx(40)
	};

	private static int[] shapeX5 = {
			ScaleUtils.scaleWidthPx(423), ScaleUtils.scaleWidthPx(584), ScaleUtils.scaleWidthPx(624),
			ScaleUtils.scaleWidthPx(529), ScaleUtils.scaleWidthPx(344), ScaleUtils.scaleWidthPx(159),
			ScaleUtils.scaleWidthPx(53), ScaleUtils.scaleWidthPx(99), ScaleUtils.scaleWidthPx(259)
	};

	/**
	 * Uses only three design values, arranged symmetrically: 76 at positions 1, 2, 8 and 9, 170 at
	 * positions 3 and 7, and 232 at positions 4 to 6.
	 */
	private static int[] shapeY5 = {
			ScaleUtils.scaleHeightPx(76), ScaleUtils.scaleHeightPx(76), ScaleUtils.scaleHeightPx(170),
			ScaleUtils.scaleHeightPx(232), ScaleUtils.scaleHeightPx(232), ScaleUtils.scaleHeightPx(232),
			ScaleUtils.scaleHeightPx(170), ScaleUtils.scaleHeightPx(76), ScaleUtils.scaleHeightPx(76)
	};

	private static int[] shapeX6 = {
			ScaleUtils.scaleWidthPx(496), ScaleUtils.scaleWidthPx(656), ScaleUtils.scaleWidthPx(761),
			ScaleUtils.scaleWidthPx(603), ScaleUtils.scaleWidthPx(419), ScaleUtils.scaleWidthPx(232),
			ScaleUtils.scaleWidthPx(73), ScaleUtils.scaleWidthPx(176), ScaleUtils.scaleWidthPx(336)
	};

	private static int[] shapeY6 = {
			ScaleUtils.scaleHeightPx(20), ScaleUtils.scaleHeightPx(31), ScaleUtils.scaleHeightPx(176),
			ScaleUtils.scaleHeightPx(299), ScaleUtils.scaleHeightPx(303), ScaleUtils.scaleHeightPx(299),
			ScaleUtils.scaleHeightPx(178), ScaleUtils.scaleHeightPx(31), ScaleUtils.scaleHeightPx(20)
	};

	private static int[] shapeX7 = {
			ScaleUtils.scaleWidthPx(489), ScaleUtils.scaleWidthPx(647), ScaleUtils.scaleWidthPx(752),
			ScaleUtils.scaleWidthPx(592), ScaleUtils.scaleWidthPx(408), ScaleUtils.scaleWidthPx(222),
			ScaleUtils.scaleWidthPx(64), ScaleUtils.scaleWidthPx(166), ScaleUtils.scaleWidthPx(324)
	};

	private static int[] shapeY7 = {
			ScaleUtils.scaleHeightPx(31), ScaleUtils.scaleHeightPx(42), ScaleUtils.scaleHeightPx(189),
			ScaleUtils.scaleHeightPx(309), ScaleUtils.scaleHeightPx(313), ScaleUtils.scaleHeightPx(309),
			ScaleUtils.scaleHeightPx(189), ScaleUtils.scaleHeightPx(42), ScaleUtils.scaleHeightPx(31)
	};

	/**
	 * The single values from here down are also scaled once at class initialization. They have no
	 * position lookup, and each is returned by its own getter.
	 */
	private static int baseOffsetX = ScaleUtils.scaleWidthPx(35);

	private static int baseOffsetY = ScaleUtils.scaleHeightPx(10);

	private static int frameX = ScaleUtils.scaleWidthPx(37);

	private static int frameY = ScaleUtils.scaleHeightPx(40);

	private static int frameWidthX = ScaleUtils.scaleWidthPx(100);

	private static int frameWidthY = ScaleUtils.scaleHeightPx(100);

	private static int listItemX = ScaleUtils.scaleWidthPx(56);

	private static int listItemY = ScaleUtils.scaleHeightPx(56);

	private static int slotOffsetX = ScaleUtils.scaleWidthPx(27);

	private static int slotOffsetY = ScaleUtils.scaleHeightPx(40);

	private static int slotMarginY = ScaleUtils.scaleHeightPx(20);

	/**
	 * slotShiftX and slotShiftY start from negative design values, -7 and -5, as stemX does with
	 * -25 further down.
	 */
	private static int slotShiftX = ScaleUtils.scaleWidthPx(-7);

	private static int slotShiftY = ScaleUtils.scaleHeightPx(-5);

	private static int tailY = ScaleUtils.scaleHeightPx(143);

	private static int tailX = ScaleUtils.scaleWidthPx(106);

	private static int knobX = ScaleUtils.scaleWidthPx(9);

	/**
	 * knobSize, and further down lidSize, stemSize and waistY, go through
	 * ScaleUtils.scaleHeightCompat instead of scaleHeightPx.
	 */
	private static int knobSize = ScaleUtils.scaleHeightCompat(28);

	private static int lidX = ScaleUtils.scaleWidthPx(83);

	private static int lidSize = ScaleUtils.scaleHeightCompat(80);

	private static int stemSize = ScaleUtils.scaleHeightCompat(125);

	private static int stemX = ScaleUtils.scaleWidthPx(-25);

	private static int stemY = ScaleUtils.scaleHeightPx(40);

	private static int capX = ScaleUtils.scaleWidthPx(80);

	private static int capY = ScaleUtils.scaleWidthPx(63);

	private static int capHeight = ScaleUtils.scaleHeightPx(59);

	private static int capWidth = ScaleUtils.scaleWidthPx(90);

	private static int footX = ScaleUtils.scaleHeightPx(56);

	private static int footSpacing = ScaleUtils.scaleWidthPx(8);

	private static int footY = ScaleUtils.scaleHeightPx(25);

	private static int footWidth = ScaleUtils.scaleWidthPx(30);

	private static int footHeight = ScaleUtils.scaleHeightPx(25);

	private static int bodyX = ScaleUtils.scaleWidthPx(70);

	private static int bodyY = ScaleUtils.scaleHeightPx(76);

	private static int bodyWidth = ScaleUtils.scaleWidthPx(78);

	private static int bodyHeight = ScaleUtils.scaleHeightPx(77);

	private static int handX = ScaleUtils.scaleWidthPx(16);

	private static int handY = ScaleUtils.scaleHeightPx(10);

	private static int neckX = ScaleUtils.scaleWidthPx(40);

	private static int neckY = ScaleUtils.scaleHeightPx(50);

	private static int waistX = ScaleUtils.scaleWidthPx(102);

	private static int waistY = ScaleUtils.scaleHeightCompat(134);

	private static int hipX = ScaleUtils.scaleWidthPx(6);

	/** The nullseatdown arrow, drawn at frame + baseOffsetX/Y inside the 100 square frame. */
	private static int seatArrowWidth = ScaleUtils.scaleWidthPx(30);

	private static int seatArrowHeight = ScaleUtils.scaleHeightPx(16);

	/**
	 * Maps any position below 1 or above 9 to 1, so a lookup never reads past the nine entries.
	 * For example 0, -3 and 10 all end up at array index 0, while 9 reads index 8. A caller cannot
	 * tell this fallback apart from a real request for position 1.
	 */
	private static int clampIndex(int index) {
		if (index < 1 || index > 9) {
			return 1;
		}
		return index;
	}

	/**
	 * Subtracts one from the clamped position to reach the zero-based array. For example,
	 * getShapeY0(5) returns shapeY0[4], the scaled 287, and getShapeY0(12) falls back to
	 * shapeY0[0], the scaled 4.
	 */
	public static int getShapeY0(int index) {
		index = clampIndex(index);
		return shapeY0[index - 1];
	}

	/**
	 * Works like getShapeY0, clamping first and then subtracting one. For example, getShapeX1(3)
	 * returns shapeX1[2], the scaled 694.
	 */
	public static int getShapeX1(int index) {
		index = clampIndex(index);
		return shapeX1[index - 1];
	}

	public static int getShapeY1(int index) {
		index = clampIndex(index);
		return shapeY1[index - 1];
	}

	public static int getShapeX2(int index) {
		index = clampIndex(index);
		return shapeX2[index - 1];
	}

	public static int getShapeY2(int index) {
		index = clampIndex(index);
		return shapeY2[index - 1];
	}

	public static int getShapeX3(int index) {
		index = clampIndex(index);
		return shapeX3[index - 1];
	}

	/**
	 * For position 1 this returns scaleWidthPx(428). With getShapeY0(1) that gives the first entry
	 * of table 0 in both directions.
	 */
	public static int getShapeX0(int index) {
		index = clampIndex(index);
		return shapeX0[index - 1];
	}

	public static int getShapeY3(int index) {
		index = clampIndex(index);
		return shapeY3[index - 1];
	}

	/**
	 * getShapeX4(7) returns whatever scaleWidthPx gives for the negative design value -10.
	 */
	public static int getShapeX4(int index) {
		index = clampIndex(index);
		return shapeX4[index - 1];
	}

	public static int getShapeY4(int index) {
		index = clampIndex(index);
		return shapeY4[index - 1];
	}

	public static int getShapeX5(int index) {
		index = clampIndex(index);
		return shapeX5[index - 1];
	}

	/**
	 * Every entry here is one of the three scaled values in shapeY5, so positions 1 and 9, for
	 * example, return the same number.
	 */
	public static int getShapeY5(int index) {
		index = clampIndex(index);
		return shapeY5[index - 1];
	}

	public static int getShapeX6(int index) {
		index = clampIndex(index);
		return shapeX6[index - 1];
	}

	public static int getShapeY6(int index) {
		index = clampIndex(index);
		return shapeY6[index - 1];
	}

	/**
	 * Stores the argument as given, with no scaling, replacing scaleHeightPx(56). Because the
	 * field is static, getListItemY returns this value to every caller from then on.
	 */
	public static void setListItemY(int marginY) {
		listItemY = marginY;
	}

	/**
	 * Replaces the initial scaleWidthPx(56) with the raw argument, which getListItemX then returns
	 * to every caller.
	 */
	public static void setListItemX(int marginX) {
		listItemX = marginX;
	}

	public static int getBaseOffsetX() {
		return baseOffsetX;
	}

	public static int getBaseOffsetY() {
		return baseOffsetY;
	}

	public static int getSlotOffsetX() {
		return slotOffsetX;
	}

	public static int getSlotOffsetY() {
		return slotOffsetY;
	}

	public static int getSlotMarginY() {
		return slotMarginY;
	}

	public static int getSlotShiftX() {
		return slotShiftX;
	}

	public static int getSlotShiftY() {
		return slotShiftY;
	}

	public static int getKnobX() {
		return knobX;
	}

	public static int getKnobSize() {
		return knobSize;
	}

	public static int getLidSize() {
		return stemSize;
	}

	public static int getStemX() {
		return stemX;
	}

	public static int getStemY() {
		return stemY;
	}

	public static int getCapX() {
		return capX;
	}

	public static int getTailY() {
		return tailY;
	}

	public static int getTailX() {
		return tailX;
	}

	public static int getCapY() {
		return capY;
	}

	public static int getCapHeight() {
		return capHeight;
	}

	public static int getCapWidth() {
		return capWidth;
	}

	public static int getFootX() {
		return footX;
	}

	public static int getFootSpacing() {
		return footSpacing;
	}

	public static int getFootY() {
		return footY;
	}

	public static int getFootWidth() {
		return footWidth;
	}

	public static int getFootHeight() {
		return footHeight;
	}

	public static int getBodyX() {
		return bodyX;
	}

	public static int getBodyY() {
		return bodyY;
	}

	public static int getBodyWidth() {
		return bodyWidth;
	}

	public static int getBodyHeight() {
		return bodyHeight;
	}

	public static int getLidX() {
		return lidX;
	}

	public static int getLidY() {
		return lidSize;
	}

	public static int getHandX() {
		return handX;
	}

	public static int getHandY() {
		return handY;
	}

	public static int getNeckX() {
		return neckX;
	}

	public static int getNeckY() {
		return neckY;
	}

	public static int getWaistX() {
		return waistX;
	}

	public static int getWaistY() {
		return waistY;
	}

	public static int getHipX() {
		return hipX;
	}

	/**
	 * Returns scaleWidthPx(30). Together with getSeatArrowHeight it gives the 30 by 16 design-unit
	 * size.
	 */
	public static int getSeatArrowWidth() {
		return seatArrowWidth;
	}

	public static int getSeatArrowHeight() {
		return seatArrowHeight;
	}

	public static int getFrameX() {
		return frameX;
	}

	public static int getFrameY() {
		return frameY;
	}

	/**
	 * frameWidthX and frameWidthY both start at 100 design units but go through the width and
	 * height scalers separately. If those scalers return different numbers, the two pixel sizes
	 * differ.
	 */
	public static int getFrameWidthX() {
		return frameWidthX;
	}

	public static int getFrameWidthY() {
		return frameWidthY;
	}

	/**
	 * Returns scaleHeightPx(56) until setListItemY runs, and the raw value passed in after that.
	 */
	public static int getListItemY() {
		return listItemY;
	}

	public static int getListItemX() {
		return listItemX;
	}
}
