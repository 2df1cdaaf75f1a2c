// Stand-in for the Tapjoy SDK's connect call (obfuscated name a.c): records the app id, reaches no network.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public final class a {
    static Context context;
    static String appId;

    public static void c(Context ctx, String id, String secretKey) {
        context = ctx;
        appId = id;
        if (h.logging) {
            Log.i("Tapjoy", "connect " + id + " (stand-in, offline)");
        }
    }
}
