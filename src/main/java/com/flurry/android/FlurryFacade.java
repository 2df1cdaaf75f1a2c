/*
 * Forwards every call to static methods on FlurryCore and keeps no state of its own. Several
 * methods are aliases: startSession passes an empty key to startSessionWithKey, getEvent and
 * getEvents look up the empty name, and setLogEnabled and setDebugLogging both call setLogging.
 */
package com.flurry.android;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Central entry point that forwards calls to {@link FlurryCore}.
 */
public class FlurryFacade {

    public void startSession(final Context context) {
        // An empty string is passed as the key, so FlurryCore receives "" rather than null.
        startSessionWithKey(context,"");
    }
    public View createView(final Context context, String tag,
            int flags) {
        return FlurryCore.createView(context, tag, flags);
    }
    public void setSessionTimeout(final Context context,
            long timeout) {
        FlurryCore.setSessionTimeout(context, timeout);
    }
    public void setReportListener(ReportCallback listener) {
        FlurryCore.setReportListener(listener);
    }

    public void setUserId(String userId) {
        FlurryCore.setUserId(userId);
    }

    public FlurryEvent getEventByName(String tag) {
        return FlurryCore.findEvent(tag);
    }

    public List getEventsByName(String tag) {
        return FlurryCore.findEvents(tag);
    }

    public void startSessionWithKey(final Context context,
            final String apiKey) {
        FlurryCore.startSessionWithKey(context, apiKey);
    }

    public boolean isEnabled() {
        return FlurryCore.isEnabled();
    }

    /**
     * Returns the same value as isEnabled, because it calls FlurryCore.isEnabled.
     */
    public boolean isReady() {
        return FlurryCore.isEnabled();
    }

    public boolean isLogEnabled() {
        return FlurryCore.isLogging();
    }

    public FlurryEvent getEvent() {
        return getEventByName("");
    }

    /**
     * Calls FlurryCore.findEvents directly with "", so it gives the same result as
     * getEventsByName("").
     */
    public List getEvents() {
        return FlurryCore.findEvents("");
    }

    public void endSession() {
        FlurryCore.endSession();
    }

    public void setKeyValue(final String key, final String value) {
        FlurryCore.setKeyValue(key, value);
    }

    public void setLogEnabled(boolean active) { 
        FlurryCore.setLogging(active);
    }
    
    /**
     * Same call as setLogEnabled.
     */
    public void setDebugLogging(final boolean activate){
        FlurryCore.setLogging(activate);
    }

    public void setEventList(List eventIds) {
        FlurryCore.setEventList(eventIds);
    }

}
