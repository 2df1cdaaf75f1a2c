/*
 * Keeps a second set of scaled tutorial layout measures. It repeats ChipLayoutConfig's button
 * widths, default height, line spacing and left margin with the same base values, and adds top,
 * bottom and side extras. All are private statics computed once at class load and reached only
 * through getters.
 */
package com.lanveria.tutorial.config;

import com.lanveria.common.utils.ScaleUtils;

public class ChipLayoutDefaults {
    private static int[]   buttonWidths = {
                                            ScaleUtils.scaleWidthPx(115),
                                            ScaleUtils.scaleWidthPx(305),
                                            ScaleUtils.scaleWidthPx(494)};
    private static int     defaultHeight = ScaleUtils.scaleHeightPx(422);
    private static int     extraTop = ScaleUtils.scaleHeightPx(30);
    private static int     extraBottom = ScaleUtils.scaleHeightPx(35);
    private static int     extraMargin = ScaleUtils.scaleWidthPx(150);
    private static int     lineSpacing = ScaleUtils.scaleHeightPx(35);
    private static int     marginLeft = ScaleUtils.scaleWidthPx(190);
    
    // Indexes outside 0..2 fall back to the first width.
    public static int getWidthAt(int index) {
        if (index < 0 || index > 2)
            index = 0;
        return buttonWidths[index];
    }

    // Falls back to the unscaled value when scaling yielded 0.
    public static int getDefaultHeight() {
        // Only an exact 0 returns the unscaled 422; any other scaled value passes through
        // unchanged.
        if (defaultHeight == 0)
            return 422;
        return defaultHeight;
    }

    public static int getLineSpacing() {
        return lineSpacing;
    }

    public static int getMarginLeft() {
        return marginLeft;
    }

    public static int getExtraTop() {
        return extraTop;
    }

    public static int getExtraBottom() {
        return extraBottom;
    }

    public static int getExtraMargin() {
        return extraMargin;
    }
}
