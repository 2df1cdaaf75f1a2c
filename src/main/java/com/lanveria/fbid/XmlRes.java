package com.lanveria.fbid;

/**
 * XML resources.
 */
public final class XmlRes {
	/**
	 * Integer id of the only XML resource, the first in the 0x7f05 group.
	 */
	public static final int gree_platform_configuration = 0x7f050000;
}
