/*
 * MarketImageView lists the two AttrRes ids, and the index constants give each one's position in
 * that array: 0 for imageHeight, 1 for imageWidth.
 */
package com.lanveria.fbid;

public final class StyleableRes {
    public static final int[] MarketImageView = { 0x7f010000,
     0x7f010001 };
    public static final int MarketImageView_imageHeight = 0;
    public static final int MarketImageView_imageWidth = 1;
}
