/*
 * Handles uncaught exceptions by reporting and logging the crash, then forwards it to whichever
 * default handler was set when this handler was constructed.
 */
package com.lanveria.common;

public class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    final CrashHandler owner;

    private final Thread.UncaughtExceptionHandler defaultHandler;


    public UncaughtHandler(CrashHandler owner) {
        this.owner = owner;
        // Captured once at construction, so the handler installed before this one keeps receiving
        // every crash.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Reports and logs, then hands the exception to the previous default handler.
        try {
            String stack = CrashHandler.getStackTraceString(ex);
            ErrorReporter.reportError(stack);
            // The thread is the sender, so the tag is its class name, and logErrorWithStack
            // appends this handler's own stack after the crash trace.
            Logger.logErrorWithStack(thread, stack);
        } finally {
            // The finally block forwards the exception even if reporting or logging throws; with
            // no previous handler, nothing more happens here.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

}
