package com.lanveria.common;

public class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    final CrashHandler owner;


    public UncaughtHandler(CrashHandler owner) {
        this.owner = owner;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Only reports and logs. No other uncaught-exception handler is called from here.
        String stack = CrashHandler.getStackTraceString(ex);
        ErrorReporter.reportError(stack);
        Logger.logErrorWithStack(thread, stack);
    }

}
