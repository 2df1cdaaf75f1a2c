package com.lanveria.common;

import android.content.Context;

/** The system HTTP proxy, as the platform publishes it in the http.proxy* properties. */
public class ProxyUtils {

    public static boolean hasProxy(Context context) {
        String host = getProxyHost(context);
        return host != null && host.length() > 0;
    }

    public static String getProxyHost(Context context) {
        return System.getProperty("http.proxyHost");
    }

    public static int getProxyPort(Context context) {
        try {
            return Integer.parseInt(System.getProperty("http.proxyPort"));
        } catch (NumberFormatException e) {
            return 80;
        }
    }
}
