/*
 * Pairs a medal id with a type code, TYPE_AWARD or TYPE_NOTIFY, for the manager's pending-sync
 * list.
 */
package com.lanveria.common;

public class MedalItem {
	public static final int TYPE_AWARD = 1; // 授予奖章
	public static final int TYPE_NOTIFY = 2;

	public int type; // 类型
	public int medalId; // 奖章编号

	public MedalItem(int medalId, int type) {
		this.type = type;
		this.medalId = medalId;
	}
}
