// Stand-in for the Tapjoy SDK's logging switch (obfuscated name h.J); Tapjoy itself is not reached.
package com.tapjoy;

public final class h {
    static boolean logging;

    public static void J(boolean enable) {
        logging = enable;
    }
}
