package com.bilibili.base.connectivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

/**
 * Reads the system's view of the active network.
 */
public final class Connectivity {
    private Connectivity() {
    }

    /** The active network, or null when offline or when the system service can't be read. */
    @Nullable
    @SuppressLint("MissingPermission")
    public static NetworkInfo getActiveNetworkInfo(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isConnected(@Nullable NetworkInfo info) {
        return info != null && info.isConnected();
    }

    public static boolean isWifi(@Nullable NetworkInfo info) {
        return isConnected(info) && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(@Nullable NetworkInfo info) {
        return isConnected(info) && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isEthernet(@Nullable NetworkInfo info) {
        return isConnected(info) && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }
}
