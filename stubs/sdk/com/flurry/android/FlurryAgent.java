// Stand-in for the Flurry analytics SDK's public agent: events are kept in memory by FlurryCore, nothing is sent.
package com.flurry.android;

public final class FlurryAgent {
    public static void logEvent(String name) {
        FlurryCore.logEvent(name);
    }
}
