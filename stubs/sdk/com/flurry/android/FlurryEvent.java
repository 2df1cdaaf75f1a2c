// Stand-in for the Flurry analytics SDK's event record.
package com.flurry.android;

public final class FlurryEvent {
    public final String name;
    public final String userId;
    public final long time = System.currentTimeMillis();

    FlurryEvent(String name, String userId) {
        this.name = name;
        this.userId = userId;
    }
}
