// Stand-in for the Flurry analytics core: session, user id and the last 100 events kept in memory; nothing is sent.
package com.flurry.android;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FlurryCore {
    static final FlurryCore instance = new FlurryCore();
    static byte status = StatusCodes.STATUS_IDLE;
    private static final List<FlurryEvent> events = new ArrayList<FlurryEvent>();
    private static final Map<String, String> values = new HashMap<String, String>();
    private static String userId, apiKey;
    private static boolean started, logging;
    private static long sessionTimeout = 10000;
    private static int sequence;
    private static ReportCallback reportListener;
    private static List eventList;

    static View createView(Context context, String tag, int flags) {
        return new View(context);
    }

    static void setSessionTimeout(Context context, long timeout) {
        // Only stored here: no session ends or continues by this time, while Flurry continues a
        // session resumed within it.
        sessionTimeout = timeout;
    }

    static void setReportListener(ReportCallback listener) {
        reportListener = listener;
    }

    static void setUserId(String id) {
        userId = id;
    }

    static synchronized void logEvent(String name) {
        if (events.size() >= 100) {
            events.remove(0);
        }
        events.add(new FlurryEvent(name, userId));
        AgentLog.debug("FlurryAgent", "event " + name);
    }

    /** The last event of that name; "" matches any. */
    static synchronized FlurryEvent findEvent(String name) {
        List<FlurryEvent> found = findEvents(name);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    static synchronized List<FlurryEvent> findEvents(String name) {
        List<FlurryEvent> found = new ArrayList<FlurryEvent>();
        for (FlurryEvent e : events) {
            if (name == null || name.length() == 0 || name.equals(e.name)) {
                found.add(e);
            }
        }
        return found;
    }

    static void startSessionWithKey(Context context, String key) {
        apiKey = key;
        started = true;
    }

    static boolean isEnabled() {
        return started;
    }

    static boolean isLogging() {
        return logging;
    }

    static void endSession() {
        // Only clears the flag: nothing is closed or reported, unlike Flurry, which ends the
        // session and reports it.
        started = false;
    }

    static synchronized void setKeyValue(String key, String value) {
        values.put(key, value);
    }

    static void setLogging(boolean on) {
        logging = on;
        if (on) {
            AgentLog.enable();
        } else {
            AgentLog.disable();
        }
    }

    static void setEventList(List ids) {
        eventList = ids;
    }

    static synchronized int nextSequence() {
        return ++sequence;
    }

    void logCrash(Throwable t) {
        logEvent("crash: " + t);
    }
}
