package com.lanveria.entity.huodong;

/**
 * Reports to the promo server that this app was started from another app's promotion, with the
 * activity and app ids that app passed along (promo API type 3, as HuodongUtils sends it).
 */
public class CrossAppReporter {
	public static boolean report(String actId, String appId, String toAppId) {
		return HuodongUtils.isAwardClaimed(actId, appId, toAppId);
	}
}
