package com.flurry.android;

/**
 * Wraps the uncaught exception handler typically installed by
 * the Android VM.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler() {
        super();
        // The handler installed at construction time is the one chained to later.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void uncaughtException(final Thread thread,
            final Throwable throwable) {
        // Hand the crash to the agent before chaining to the previous handler.
        try {
            // Logging failures are caught so that the earlier handler still receives the crash.
            FlurryCore.instance.logCrash(throwable);
        } catch (Throwable t) {
          AgentLog.error(
                  "FlurryAgent", "", t);
        }

        // When no default handler was installed, handling ends here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
