/*
 * Debounces clicks with one shared static timestamp: a call within 500 ms of the previous call
 * reports a repeat.
 */
package com.lanveria.common;

public class ClickFilter {

    public static final long CLICK_INTERVAL_MS = 500L;
    public static long lastClickTime = 0L;

    public static boolean isMultipleClick() {

        boolean multipleClick;
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;

        // Exactly 500 ms still counts as a repeat, and every call resets the timestamp, so calls
        // 400 ms apart keep reporting repeats.
        if (interval > CLICK_INTERVAL_MS) {

            lastClickTime = now;
            multipleClick = false;

        } else {

            Logger.logVerbose("ClickFilter", "you click multiple");
            lastClickTime = now;
            multipleClick = true;
        }

        return multipleClick;
    }

}
