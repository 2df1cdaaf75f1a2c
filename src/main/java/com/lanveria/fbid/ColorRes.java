/*
 * Integer ids for eight color resources. The entries are not in name order, but their low halves
 * still count up by one from 0x0000 to 0x0007.
 */
package com.lanveria.fbid;

public final class ColorRes {
    public static final int touming = 0x7f070000;
    public static final int white = 0x7f070001;
    public static final int regist_back = 0x7f070002;
    public static final int blue = 0x7f070003;
    public static final int red = 0x7f070004;
    public static final int transparent = 0x7f070005;
    public static final int banner_white = 0x7f070006;
    public static final int message_red = 0x7f070007;
}
