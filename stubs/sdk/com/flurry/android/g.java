// Stand-in for the Flurry analytics SDK's short-named agent calls (event, user id, status byte); nothing is sent.
package com.flurry.android;

public final class g {
    public static void bd(String name) {
        FlurryCore.logEvent(name);
    }

    public static void bj(String userId) {
        FlurryCore.setUserId(userId);
    }

    public static void b(byte status) {
        FlurryCore.status = status;
    }
}
