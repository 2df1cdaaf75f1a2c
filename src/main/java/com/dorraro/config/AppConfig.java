package com.dorraro.config;

import com.lanveria.common.utils.ScaleUtils;

/**
 * Sizes and offsets of the table's bitmaps, texts and popups, given on the 800 by 480 design and
 * scaled once, when the class is first loaded, like the other config classes.
 */
public class AppConfig {

	/** Card face, board and hole cards; the board columns are 64 apart. */
	public static int cardWidth = ScaleUtils.scaleWidthPx(56);
	public static int cardHeight = ScaleUtils.scaleHeightPx(76);

	/** Chip image of stacks, pots and flying chips. */
	public static int chipWidth = ScaleUtils.scaleWidthPx(20);
	public static int chipHeight = ScaleUtils.scaleHeightPx(20);
	/** Step between the chips of a seat's stack; flying chips land 5 apart too. */
	public static int chipStackSpacing = ScaleUtils.scaleHeightPx(5);

	/** Lift of the winner's cards, as the board's winning cards are lifted by 5. */
	public static int raisedCardOffset = 5;

	/** Inset of the seat texts on each side, and the two insets together. */
	public static int textPaddingX = 5;
	public static int textMargin = 10;

	public static int dealerWidth = ScaleUtils.scaleWidthPx(24);
	public static int dealerHeight = ScaleUtils.scaleHeightPx(24);

	public static int winBadgeWidth = ScaleUtils.scaleWidthPx(52);
	public static int winBadgeHeight = ScaleUtils.scaleHeightPx(26);

	/** cannot_seat (56 square) in the middle of the 100 square empty-seat frame. */
	public static int cannotSeatOffsetX = ScaleUtils.scaleWidthPx(22);
	public static int cannotSeatOffsetY = ScaleUtils.scaleHeightPx(22);

	/** Bob of the empty-seat arrow, in pixels per second. */
	public static int seatArrowBobDistance = ScaleUtils.scaleHeightPx(8);

	public static int VIP_BADGE_WIDTH = ScaleUtils.scaleWidthPx(28);
	public static int VIP_BADGE_HEIGHT = ScaleUtils.scaleHeightPx(20);

	/** The three action buttons at TableLayout.getPotX(i), getDealerY(). */
	public static int actionButtonWidth = ScaleUtils.scaleWidthPx(140);
	public static int actionButtonHeight = ScaleUtils.scaleHeightPx(54);

	/** The four preset raise chips at TableLayout.getSeatX(i), getCardAreaHeight(). */
	public static int raiseButtonWidth = ScaleUtils.scaleWidthPx(70);
	public static int raiseButtonHeight = ScaleUtils.scaleHeightPx(46);

	public static int TEXT_SIZE = ScaleUtils.scaleWidthPx(20);
	public static int BOLD_TEXT_SIZE = ScaleUtils.scaleWidthPx(14);
	/** Preselect labels start this far left of the action labels (55 - 36). */
	public static int LABEL_X_OFFSET = ScaleUtils.scaleWidthPx(19);

	public static int logoWidth = ScaleUtils.scaleWidthPx(140);
	public static int logoHeight = ScaleUtils.scaleHeightPx(28);
	public static int logoX = ScaleUtils.scaleWidthPx(330);
	public static int logoY = ScaleUtils.scaleHeightPx(258);

	/** Menu button at RoomLayout.getBaseX/Y. */
	public static int menuButtonWidth = ScaleUtils.scaleWidthPx(96);
	public static int menuButtonHeight = ScaleUtils.scaleHeightPx(60);

	public static int helpIconWidth = ScaleUtils.scaleWidthPx(60);
	public static int helpIconHeight = ScaleUtils.scaleHeightPx(36);

	/** Chat pane and button at RoomLayout.menuX, footerY, up to the first action button. */
	public static int chatButtonWidth = ScaleUtils.scaleWidthPx(280);
	public static int chatButtonHeight = ScaleUtils.scaleHeightPx(56);

	public static int cardTypeWidth = ScaleUtils.scaleWidthPx(60);
	public static int cardTypeHeight = ScaleUtils.scaleHeightPx(50);

	/** Marquee window; its text moves screenWidth / 4 + 20 pixels in 6 s. */
	public static int scrollTextWidth = ScaleUtils.scaleWidthPx(220);

	public static int poolBackgroundWidth = ScaleUtils.scaleWidthPx(100);
	public static int poolBackgroundHeight = ScaleUtils.scaleHeightPx(24);

	public static int strokeWidth = ScaleUtils.scaleWidthPx(4);

	public static int chipTextSize = ScaleUtils.scaleWidthPx(16);
	public static int chipTextOffsetX = ScaleUtils.scaleWidthPx(22);
	public static int chipTextOffsetY = ScaleUtils.scaleHeightPx(14);

	public static int expTextSize = ScaleUtils.scaleWidthPx(18);

	/** Folded cards leave from the seat's card backs and fly to the table centre. */
	public static int flyOffsetX = ScaleUtils.scaleWidthPx(70);
	public static int flyOffsetY = ScaleUtils.scaleHeightPx(76);
	public static int flyTargetX = ScaleUtils.scaleWidthPx(400);
	public static int flyTargetY = ScaleUtils.scaleHeightPx(240);

	/**
	 * Own hole cards flip about their centre at seat + offset + half a card; these place them where
	 * SeatRenderer draws them afterwards (tilted -10 and +10, at 80%).
	 */
	public static int flip3OffsetX = ScaleUtils.scaleWidthPx(62);
	public static int flip3OffsetY = ScaleUtils.scaleHeightPx(47);
	public static int flip4OffsetX = ScaleUtils.scaleWidthPx(79);
	public static int flip4OffsetY = ScaleUtils.scaleHeightPx(52);

	/**
	 * Chip-in popup origin on the table: its slider column stands over the third action button,
	 * which it also covers.
	 */
	public static int chipInOffsetX = ScaleUtils.scaleWidthPx(644);
	public static int chipInOffsetY = ScaleUtils.scaleHeightPx(110);
	public static int chipPanelWidth = actionButtonWidth;

	/**
	 * Slider of the chip-in popup, in popup coordinates. The upper and lower bands are each 124
	 * (2 x 62) pixels, so the amounts meet at the middle and reach the maximum at the top.
	 */
	public static int sliderBottom = ScaleUtils.scaleHeightPx(308);
	public static int sliderMid = sliderBottom - ScaleUtils.scaleHeightPx(124);
	public static int sliderTop = sliderMid - ScaleUtils.scaleHeightPx(124);
	public static int sliderHandleWidth = ScaleUtils.scaleWidthPx(40);
	public static int sliderHandleHeight = ScaleUtils.scaleHeightPx(24);
	public static int sliderHandleLeft = (chipPanelWidth - sliderHandleWidth) / 2;
	public static int sliderHandleTop = sliderTop - sliderHandleHeight;

	/** The third action button inside the tutorial's chip-in popup. */
	public static int raiseButtonLeft = 0;
	public static int raiseButtonTop = TableLayout.getDealerY() - chipInOffsetY;
	public static int raiseButtonRight = actionButtonWidth;
	public static int raiseButtonBottom = raiseButtonTop + actionButtonHeight;

	public static int alertTextSize = ScaleUtils.scaleWidthPx(26);

	public static int roomMenuWidth = ScaleUtils.scaleWidthPx(200);
	public static int roomMenuHeight = ScaleUtils.scaleHeightPx(220);

	/** Clock and gold box text. */
	public static int textSize = ScaleUtils.scaleWidthPx(16);

	public static int toastOffsetY = ScaleUtils.scaleHeightPx(60);
	public static int quickToastX = ScaleUtils.scaleWidthPx(20);
	public static int quickToastY = ScaleUtils.scaleHeightPx(80);
}
