/*
 * Integer ids for two custom attributes. StyleableRes.MarketImageView lists these same two values
 * in this order.
 */
package com.lanveria.fbid;

/**
 * Custom attributes.
 */
public final class AttrRes {
    public static final int imageHeight = 0x7f010000;
    public static final int imageWidth = 0x7f010001;
}
