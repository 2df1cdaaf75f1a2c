/*
 * Integer ids for seventeen raw resources. The low half counts from 0x0000 to 0x0010 in the
 * alphabetical order of the names.
 */
package com.lanveria.fbid;

/**
 * Raw resources.
 */
public final class RawRes {
	public final static int cmts = 0x7f060000;
	public final static int djs = 0x7f060001;
	public final static int fp = 0x7f060002;
	/**
	 * static final and final static are the same modifiers written in a different order.
	 */
	public static final int fp4 = 0x7f060003;
	public static final int fzphp = 0x7f060004;
	public static final int gz = 0x7f060005;
	public static final int jz = 0x7f060006;
	public final static int kdwj = 0x7f060007;

	/**
	 * The blank line above does not break the numbering: kp continues at 0x0008, right after kdwj
	 * at 0x0007.
	 */
	public final static int kp = 0x7f060008;
	public final static int nd_res = 0x7f060009;
	public final static int qp = 0x7f06000a;
	public final static int qx = 0x7f06000b;
	public final static int sdbs = 0x7f06000c;
	public final static int txwj = 0x7f06000d;
	public final static int xxx = 0x7f06000e;
	public final static int ydcm = 0x7f06000f;
	public static final int zs = 0x7f060010;
}
