package com.lanveria.tutorial.config;

import com.lanveria.common.utils.ScaleUtils;

/**
 * All values are computed once, when the class is initialized, so later callers get the ScaleUtils
 * results in effect at that moment. Width and height fields each use the scaling chosen on their
 * own line.
 */
public class ChipLayoutConfig {
    private static int               defaultHeight          = ScaleUtils.scaleHeightPx(422);
    private static int               lineSpacing            = ScaleUtils.scaleHeightPx(35);
    private static int               marginLeft             = ScaleUtils.scaleWidthPx(190);
    /**
     * Holds exactly three entries; getButtonWidth clamps its index to match, so a fourth width
     * also needs the bound there widened.
     */
    private static int[]             buttonWidths           = {
                                                                    ScaleUtils.scaleWidthPx(115),
                                                                    ScaleUtils.scaleWidthPx(305),
                                                                    ScaleUtils.scaleWidthPx(494)};

    /**
     * Public and non-final, so any class can reassign these fields, and the new value is then seen
     * by every reader of ChipLayoutConfig.
     */
    public static int                offsetX                = ScaleUtils.scaleWidthPx(18);
    public static int                offsetY                = ScaleUtils.scaleHeightPx(175);
    public static int                iconWidth              = ScaleUtils.scaleWidthPx(113);
    public static int                iconHeight             = ScaleUtils.scaleWidthPx(31);
    public static int                buttonWidth            = ScaleUtils.scaleWidthPx(128);
    public static int                buttonHeight           = ScaleUtils.scaleWidthPx(138);
    public static int                textSizeSmall          = ScaleUtils.scaleHeightPx(200);
    public static int                gapX                   = ScaleUtils.scaleWidthPx(18);
    public static int                gapY                   = ScaleUtils.scaleWidthPx(190);
    public static int                paddingTop             = ScaleUtils.scaleWidthPx(20);
    public static int                paddingBottom          = ScaleUtils.scaleHeightPx(39);
    public static int                panelWidth             = ScaleUtils.scaleWidthPx(440);
    public static int                panelHeight            = ScaleUtils.scaleHeightPx(325);
    public static int                boardWidth             = ScaleUtils.scaleWidthPx(525);
    public static int                boardHeight            = ScaleUtils.scaleHeightPx(415);
    public static int                cardWidth              = ScaleUtils.scaleWidthPx(350);
    public static int                cardHeight             = ScaleUtils.scaleHeightPx(440);
    public static int                chipWidth              = ScaleUtils.scaleWidthPx(235);
    public static int                chipHeight             = ScaleUtils.scaleHeightPx(165);
    public static int                screenWidth            = ScaleUtils.scaleWidthPx(565);
    public static int                screenHeight           = ScaleUtils.scaleHeightPx(264);
    public static int                rowOffset              = ScaleUtils.scaleWidthPx(330);
    public static int                columnOffset           = ScaleUtils.scaleHeightPx(150);
    /**
     * The base value is negative and is passed to the scaler unchanged, as is the base of dialogY.
     */
    public static int                leftInset              = ScaleUtils.scaleWidthPx(-4);
    public static int                topInset               = ScaleUtils.scaleHeightPx(240);
    public static int                rightInset             = ScaleUtils.scaleHeightPx(28);
    public static int                bottomInset            = ScaleUtils.scaleWidthPx(94);
    public static int                titleTop               = ScaleUtils.scaleHeightPx(47);
    public static int                titleLeft              = ScaleUtils.scaleWidthPx(112);
    public static int                titleWidth             = ScaleUtils.scaleHeightPx(50);
    public static int                labelWidth             = ScaleUtils.scaleWidthPx(60);
    public static int                labelHeight            = ScaleUtils.scaleHeightPx(81);
    public static int                labelX                 = ScaleUtils.scaleWidthPx(73);
    public static int                labelY                 = ScaleUtils.scaleHeightPx(82);
    public static int                iconX                  = ScaleUtils.scaleWidthPx(95);
    public static int                iconY                  = ScaleUtils.scaleHeightPx(42);
    public static int                checkX                 = ScaleUtils.scaleWidthPx(110);
    public static int                checkY                 = ScaleUtils.scaleHeightPx(47);
    // Seat-relative positions of the pre-rotated hole cards: faces where the deal flip lands them,
    // backs where the room draws its -15/+10 degree backs.
    public static int                leftCardOffsetX        = ScaleUtils.scaleWidthPx(95);
    public static int                leftCardOffsetY        = ScaleUtils.scaleHeightPx(42);
    public static int                rightCardOffsetX       = ScaleUtils.scaleWidthPx(110);
    public static int                rightCardOffsetY       = ScaleUtils.scaleHeightPx(47);
    public static int                leftLossOffsetX        = ScaleUtils.scaleWidthPx(70);
    public static int                leftLossOffsetY        = ScaleUtils.scaleHeightPx(76);
    public static int                rightLossOffsetX       = ScaleUtils.scaleWidthPx(78);
    public static int                rightLossOffsetY       = ScaleUtils.scaleHeightPx(77);
    public static int                radius                 = ScaleUtils.scaleWidthPx(64);
    public static int                strokeWidth            = ScaleUtils.scaleHeightPx(86);
    public static int                arrowWidth             = ScaleUtils.scaleWidthPx(51);
    public static int                arrowHeight            = ScaleUtils.scaleHeightPx(69);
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
    public static int                buttonRowY             = ScaleUtils.scaleWidthPx(290);
    public static int                buttonRowX             = ScaleUtils.scaleWidthPx(221);
    public static int                chipStackY             = ScaleUtils.scaleHeightPx(212);
    public static int                chipStackX             = ScaleUtils.scaleWidthPx(90);
    public static int                chipGap                = ScaleUtils.scaleHeightPx(38);
    public static int                submitY                = ScaleUtils.scaleWidthPx(291);
    public static int                submitX                = ScaleUtils.scaleHeightPx(300);

    // Indexes outside 0..2 fall back to the first width.
    public static int getButtonWidth(int index) {
        if (index < 0 || index > 2)
            index = 0;
        // Safe to read directly because the index was forced into 0..2 above; for example, -1 or 3
        // both return the first width.
        return ChipLayoutConfig.buttonWidths[index];
    }

    // Falls back to the unscaled value when scaling yielded 0.
    public static int getDefaultHeight() {
        // 422 here must stay equal to the base value passed to scaleHeightPx for defaultHeight, or
        // the fallback and the scaled value drift apart.
        if (ChipLayoutConfig.defaultHeight == 0)
            return 422;
        return ChipLayoutConfig.defaultHeight;
    }

    /**
     * Returns the value scaled at class initialization; it is not recomputed per call.
     */
    public static int getLineSpacing() {
        return ChipLayoutConfig.lineSpacing;
    }

    public static int getMarginLeft() {
        return ChipLayoutConfig.marginLeft;
    }
}
