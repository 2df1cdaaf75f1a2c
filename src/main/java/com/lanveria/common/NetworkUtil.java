/*
 * Classifies the active connection as fast or slow. Any connected network that is not mobile
 * counts as fast. A mobile network counts as fast unless its subtype is one of the five 2G-class
 * technologies listed in the switch.
 */
package com.lanveria.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    /** Wi-Fi or a 3G-class mobile network; false for 2G ones or no network. */
    public static boolean isFastNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A missing active network, or one that is not connected yet, gives false before any type
        // check.
        if (info == null || !info.isConnected()) return false;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return true;
        // Any subtype not listed falls to default and counts as fast, including unknown subtypes
        // and ones added by later platform levels.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }
}
