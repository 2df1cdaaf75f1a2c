/*
 * Gates calls to android.util.Log behind two static switches: a global disabled flag and a minimum
 * priority level that defaults to WARN. Each debug, info, warn and error method calls the matching
 * Log method only when logging is enabled and the level is at or below that method's priority.
 * Otherwise it returns 0 instead of Log's return value. Both switches are static, so setLevel,
 * enable and disable apply to every caller.
 */
package com.flurry.android;

import android.util.Log;

/**
 * Level-filtered wrapper around {@link android.util.Log}.
 * 
 */
final class AgentLog {
    /**
     * When true, every logging method returns 0, whatever the level.
     */
    private static boolean disabled = false;

    /**
     * Android priorities rise from VERBOSE to ERROR, so a smaller value lets more through; with
     * the default WARN, debug and info return 0 while warn and error reach Log.
     */
    private static int level = Log.WARN;

    /**
     * Any int is accepted without checking; for example, setting Log.ERROR (6) silences warn,
     * since 6 <= 5 is false.
     */
    static void setLevel(final int newLevel) {
        level = newLevel;
    }

    static int debug(final String tag, final String message) {
        if (!disabled && level <= Log.DEBUG) {
            return Log.d(tag, message);
        } else {
            return 0;
        }
    }

    static int debug(final String tag, final String message,
            final Throwable throwable) {
        if (!disabled && level <= Log.DEBUG) {
            return Log.d(tag, message, throwable);
        } else {
            return 0;
        }
    }

    static int error(final String tag, final String message, final Throwable t) {
        if (!disabled && level <= Log.ERROR) {
            return Log.e(tag, message, t);
        } else {
            return 0;
        }
    }

    static int error(final String tag, final String message) {
        if (!disabled && level <= Log.ERROR) {
            return Log.e(tag, message);
        } else {
            return 0;
        }
    }

    static int info(final String tag, final String message, final Throwable t) {
        if (!disabled && level <= Log.INFO) {
            return Log.i(tag, message, t);
        } else {
            return 0;
        }
    }

    static int info(final String tag, final String message) {
        if (!disabled && level <= Log.INFO) {
            return Log.i(tag, message);
        } else {
            return 0;
        }
    }

    static void disable() {
        disabled = true;
    }

    static void enable() {
        disabled = false;
    }

    /**
     * Asks only the platform's per-tag DEBUG setting and ignores the disabled flag and level held
     * here.
     */
    static boolean isLoggable(final String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    static int warn(final String tag, final String message) {
        if (!disabled && level <= Log.WARN) {
            return Log.w(tag, message);
        } else {
            return 0;
        }
    }

    static int warn(final String tag, final String message, final Throwable t) {
        if (!disabled && level <= Log.WARN) {
            return Log.w(tag, message, t);
        } else {
            return 0;
        }
    }
}
