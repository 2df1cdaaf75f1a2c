/*
 * Holds the screen coordinates and sizes used to lay out the tutorial table. Each is a base value
 * converted by ScaleUtils.scaleWidthPx for horizontal measures or scaleHeightPx for vertical ones.
 * Every value is computed once when the class is first loaded, so ScaleUtils must already report
 * the device scale by then, and a later scale change does not update them. Most values are public,
 * non-final statics that drawing code reads directly and any caller can overwrite. Four are
 * private and read through getters, one of which clamps its index and one of which falls back to
 * an unscaled number.
 */
package com.lanveria.tutorial.config;

import com.lanveria.common.utils.ScaleUtils;

public class ChipLayoutConfig {
    /**
     * Private, so it is read only through getDefaultHeight, which substitutes 422 when this scaled
     * to 0.
     */
    private static int               defaultHeight          = ScaleUtils.scaleHeightPx(422);
    private static int               lineSpacing            = ScaleUtils.scaleHeightPx(35);
    private static int               marginLeft             = ScaleUtils.scaleWidthPx(190);
    /**
     * Three widths addressed 0..2 by getButtonWidth. For example, getButtonWidth(1) returns
     * scaleWidthPx(305), while getButtonWidth(3) or getButtonWidth(-1) is clamped to index 0 and
     * returns scaleWidthPx(115).
     */
    private static int[]             buttonWidths           = {
                                                                    ScaleUtils.scaleWidthPx(115),
                                                                    ScaleUtils.scaleWidthPx(305),
                                                                    ScaleUtils.scaleWidthPx(494)};

    public static int                offsetX                = ScaleUtils.scaleWidthPx(18);
    public static int                offsetY                = ScaleUtils.scaleHeightPx(175);
    public static int                nextButtonX            = ScaleUtils.scaleWidthPx(113);
    public static int                prevLabelX             = ScaleUtils.scaleWidthPx(31);
    public static int                nextLabelX             = ScaleUtils.scaleWidthPx(128);
    public static int                submitLabelX           = ScaleUtils.scaleWidthPx(138);
    public static int                navLabelY              = ScaleUtils.scaleHeightPx(200);
    public static int                textSize               = ScaleUtils.scaleWidthPx(18);
    public static int                ruleTextWidth          = ScaleUtils.scaleWidthPx(190);
    public static int                ruleTextX              = ScaleUtils.scaleWidthPx(20);
    public static int                ruleTextY              = ScaleUtils.scaleHeightPx(39);
    /**
     * The four frame edges give a box 85 base units wide (525 - 440) and 90 base units tall (415 -
     * 325) before scaling, so moving one edge changes the box size, not just its position.
     */
    public static int                ownCardsFrameLeft      = ScaleUtils.scaleWidthPx(440);
    public static int                ownCardsFrameTop       = ScaleUtils.scaleHeightPx(325);
    public static int                ownCardsFrameRight     = ScaleUtils.scaleWidthPx(525);
    public static int                ownCardsFrameBottom    = ScaleUtils.scaleHeightPx(415);
    public static int                ownCardsLabelX         = ScaleUtils.scaleWidthPx(350);
    public static int                ownCardsLabelY         = ScaleUtils.scaleHeightPx(440);
    public static int                chipWidth              = ScaleUtils.scaleWidthPx(235);
    public static int                bracketY               = ScaleUtils.scaleHeightPx(165);
    public static int                screenWidth            = ScaleUtils.scaleWidthPx(565);
    public static int                screenHeight           = ScaleUtils.scaleHeightPx(264);
    public static int                rowOffset              = ScaleUtils.scaleWidthPx(330);
    public static int                bracketLabelY          = ScaleUtils.scaleHeightPx(150);
    public static int                leftInset              = ScaleUtils.scaleWidthPx(-4);
    public static int                topInset               = ScaleUtils.scaleHeightPx(240);
    public static int                hanashiY               = ScaleUtils.scaleHeightPx(28);
    public static int                dealOffsetX            = ScaleUtils.scaleWidthPx(94);
    public static int                dealOffsetY            = ScaleUtils.scaleHeightPx(47);
    public static int                titleLeft              = ScaleUtils.scaleWidthPx(112);
    public static int                titleWidth             = ScaleUtils.scaleHeightPx(50);
    public static int                labelWidth             = ScaleUtils.scaleWidthPx(60);
    public static int                labelHeight            = ScaleUtils.scaleHeightPx(81);
    public static int                labelX                 = ScaleUtils.scaleWidthPx(73);
    public static int                labelY                 = ScaleUtils.scaleHeightPx(82);
    /**
     * The base values 95, 42, 110 and 47 used here are repeated in leftCardOffsetX/Y and
     * rightCardOffsetX/Y below. The two groups currently give the same positions, so changing one
     * group without the other separates them.
     */
    public static int                flipLeftCardX          = ScaleUtils.scaleWidthPx(95);
    public static int                flipLeftCardY          = ScaleUtils.scaleHeightPx(42);
    public static int                flipRightCardX         = ScaleUtils.scaleWidthPx(110);
    public static int                flipRightCardY         = ScaleUtils.scaleHeightPx(47);
    // Seat-relative positions of the pre-rotated hole cards: faces where the deal flip lands them,
    // backs where the room draws its -15/+10 degree backs.
    public static int                leftCardOffsetX        = ScaleUtils.scaleWidthPx(95);
    public static int                leftCardOffsetY        = ScaleUtils.scaleHeightPx(42);
    public static int                rightCardOffsetX       = ScaleUtils.scaleWidthPx(110);
    public static int                rightCardOffsetY       = ScaleUtils.scaleHeightPx(47);
    /**
     * The loss offsets are their own seat-relative points with different base values from the card
     * offsets, so moving the cards does not move these.
     */
    public static int                leftLossOffsetX        = ScaleUtils.scaleWidthPx(70);
    public static int                leftLossOffsetY        = ScaleUtils.scaleHeightPx(76);
    public static int                rightLossOffsetX       = ScaleUtils.scaleWidthPx(78);
    public static int                rightLossOffsetY       = ScaleUtils.scaleHeightPx(77);
    /**
     * Board cards are 64 by 86 base units and hole cards 51 by 69, so before scaling a hole card
     * is about 80% of a board card in each direction (51/64 and 69/86).
     */
    public static int                boardCardWidth         = ScaleUtils.scaleWidthPx(64);
    public static int                boardCardHeight        = ScaleUtils.scaleHeightPx(86);
    public static int                holeCardWidth          = ScaleUtils.scaleWidthPx(51);
    public static int                holeCardHeight         = ScaleUtils.scaleHeightPx(69);
    public static int                dividerX               = ScaleUtils.scaleWidthPx(5);
    public static int                dividerY               = ScaleUtils.scaleHeightPx(45);
    public static int                tipWidth               = ScaleUtils.scaleWidthPx(190);
    public static int                tipHeight              = ScaleUtils.scaleHeightPx(58);
    public static int                shadowX                = ScaleUtils.scaleWidthPx(30);
    public static int                shadowY                = ScaleUtils.scaleHeightPx(20);
    public static int                dialogWidth            = ScaleUtils.scaleWidthPx(480);
    public static int                dialogHeight           = ScaleUtils.scaleHeightPx(320);
    public static int                dialogX                = ScaleUtils.scaleWidthPx(50);
    public static int                dialogY                = ScaleUtils.scaleHeightPx(-110);
    public static int                popupWidth             = ScaleUtils.scaleWidthPx(505);
    public static int                popupHeight            = ScaleUtils.scaleHeightPx(50);
    public static int                cardTypeInsetX         = ScaleUtils.scaleWidthPx(290);
    public static int                hanashiWidth           = ScaleUtils.scaleWidthPx(221);
    public static int                hanashiHeight          = ScaleUtils.scaleHeightPx(212);
    public static int                navButtonWidth         = ScaleUtils.scaleWidthPx(90);
    public static int                navButtonHeight        = ScaleUtils.scaleHeightPx(38);
    public static int                teacherHeight          = ScaleUtils.scaleWidthPx(291);
    public static int                teacherWidth           = ScaleUtils.scaleHeightPx(300);

    // Indexes outside 0..2 fall back to the first width.
    public static int getButtonWidth(int index) {
        if (index < 0 || index > 2)
            index = 0;
        return ChipLayoutConfig.buttonWidths[index];
    }

    // Falls back to the unscaled value when scaling yielded 0.
    public static int getDefaultHeight() {
        // Only an exact 0 triggers the fallback; any other scaled value, even 1, is returned as
        // is.
        if (ChipLayoutConfig.defaultHeight == 0)
            return 422;
        return ChipLayoutConfig.defaultHeight;
    }

    /**
     * getLineSpacing and getMarginLeft return their scaled values directly, with no zero fallback
     * like getDefaultHeight's.
     */
    public static int getLineSpacing() {
        return ChipLayoutConfig.lineSpacing;
    }

    public static int getMarginLeft() {
        return ChipLayoutConfig.marginLeft;
    }
}
