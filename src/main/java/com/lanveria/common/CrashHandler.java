/*
 * Installs a process-wide uncaught-exception handler through a lazily created singleton, and
 * offers helpers that turn a stack trace into a string.
 */
package com.lanveria.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler {

    public static CrashHandler instance = null;
    public UncaughtHandler handler;


    public CrashHandler() {
        handler = new UncaughtHandler(this);
    }


    public static String getStackTraceString(Throwable t) {

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        t.printStackTrace(pw);
        String stacktrace = sw.toString();
        pw.close();

        return stacktrace;
    }


    public static String getCallerLocation() {
        // Index 0 is this method's own frame, so index 1 is the method that called
        // getCallerLocation.
        StackTraceElement element = (new Throwable()).getStackTrace()[1];
        return element.toString();
    }


    /**
     * Repeat calls reuse the singleton. Its UncaughtHandler captured the previous default handler
     * only once, at construction, so it is never chained to itself.
     */
    public static void install() {

        if (null == instance) {
            instance = new CrashHandler();
        }

        instance.setAsDefaultHandler();
    }


    public void setAsDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

}
