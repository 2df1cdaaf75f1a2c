package com.lanveria.common;

import android.util.Log;

/** Socket packet trace, written when the app's packet-trace flag (512) is set. */
public class TraceLog {

    public static void logSend(String cmdName, int length) {
        Log.i("TraceLog", "send " + cmdName + " len=" + length);
    }

    public static void logReceive(String cmdName, int dataLength) {
        Log.i("TraceLog", "recv " + cmdName + " len=" + dataLength);
    }
}
