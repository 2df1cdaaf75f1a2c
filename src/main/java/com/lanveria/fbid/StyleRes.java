/*
 * Integer ids for eleven style resources, 0x7f0a0000 to 0x7f0a000a. The order of declaration is
 * not the order of the ids.
 */
package com.lanveria.fbid;

public final class StyleRes {

    /**
     * The two title styles hold the highest ids, 0x0009 and 0x000a. Theme_NoBackground holds
     * 0x0000 and the PopupAnimation entries fill 0x0002 to 0x0008.
     */
    public static final int CustomWindowTitleBackground = 0x7f0a0009;
	public static final int CustomizeTitle = 0x7f0a000a;
    public final static int Theme_NoBackground = 0x7f0a0000;
    public static final int mytheme = 0x7f0a0001;
    public static final int PopupAnimation_ld = 0x7f0a0004;
    public static final int PopupAnimation_lr = 0x7f0a0005;
	public static final int PopupAnimation_td = 0x7f0a0002;
	public static final int PopupAnimation_tr = 0x7f0a0003;
	public static final int PopupAnimation_point = 0x7f0a0007;
    public static final int PopupAnimation_point_01 = 0x7f0a0008;
	public static final int PopupAnimation_bs = 0x7f0a0006;
}
