/*
 * Reduces the device's active network to a three-valued state through the system
 * ConnectivityManager. getNetworkState first asks whether an active network is connected, and only
 * then whether it is Wi-Fi. Each helper fetches the active network info afresh.
 */
package com.bilibili.lib.media.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkUtil {

    @Nullable
    private static NetworkInfo getActiveNetworkInfo(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null, which both helpers read as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static boolean isWifiConnected(Context context) {
        if (context == null) return false;
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && ConnectivityManager.TYPE_WIFI == info.getType() && info.isConnected();
    }

    /**
     * Returns -1 when not connected, 1 on Wi-Fi, 0 on any other connection.
     */
    public static int getNetworkState(Context context) {
        if (context == null) {
            return -1;
        }
        if (isNetworkConnected(context)) {
            // Example: connected mobile data passes the first check but fails the Wi-Fi type test,
            // giving 0.
            if (isWifiConnected(context)) {
                return 1;
            } else {
                return 0;
            }
        }
        return -1;
    }
}
