/*
 * Integer ids for animation resources. All eighteen share the high half 0x7f04, and the low half
 * counts up by one from 0x0000 to 0x0011 in the alphabetical order of the names, so no two entries
 * share a value.
 */
package com.lanveria.fbid;

/**
 * Animations in the game.
 */
public final class AnimRes {
    public final static int ani_in_from_big = 0x7f040000;
    public final static int ani_in_from_left = 0x7f040001;
    public final static int ani_in_from_point = 0x7f040002;
    /**
     * A name that only adds a suffix to an earlier name sorts right after it, so
     * ani_in_from_point_01 takes the next id, 0x7f040003.
     */
    public final static int ani_in_from_point_01 = 0x7f040003;
    public final static int ani_in_from_top = 0x7f040004;
    public final static int ani_out_to_down = 0x7f040005;
    public final static int ani_out_to_point = 0x7f040006;
    public final static int ani_out_to_point_01 = 0x7f040007;
    public final static int ani_out_to_right = 0x7f040008;
    public final static int ani_out_to_sim = 0x7f040009;
    public final static int burst = 0x7f04000a;
    public final static int click_me = 0x7f04000b;
    public final static int helpbt_ani = 0x7f04000c;
    public final static int helpbt_ani_t = 0x7f04000d;
    public final static int left_in = 0x7f04000e;
    public final static int left_out = 0x7f04000f;
    public final static int scale = 0x7f040010;
    public final static int scale1 = 0x7f040011;
}
