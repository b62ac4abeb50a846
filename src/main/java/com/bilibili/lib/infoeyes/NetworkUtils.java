/*
 * Answers connectivity questions from the active network reported by ConnectivityManager. A null
 * context, a missing service or any error while querying is logged where thrown and treated as no
 * network, so both checks then return false.
 */
package com.bilibili.lib.infoeyes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import tv.danmaku.android.log.BLog;

final class NetworkUtils {
    @Nullable
    private static NetworkInfo getActiveNetworkInfo(Context ctx) {
        if (ctx == null) {
            return null;
        }
        try {
            final ConnectivityManager cm = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            BLog.e("infoeyes.network", e.getMessage());
            return null;
        }
    }

    static boolean isNetworkConnected(Context ctx) {
        NetworkInfo info = getActiveNetworkInfo(ctx);
        // Connected means an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    static boolean isMobileNetwork(Context ctx) {
        NetworkInfo info = getActiveNetworkInfo(ctx);
        // True only for a connected network whose type is one of the mobile types below.
        return info != null && info.isConnected() && isMobileType(info.getType());
    }

    private static boolean isMobileType(int type) {
        // WiMAX is counted as mobile as well, so bulk uploads that require a non-mobile network
        // skip it.
        return type == ConnectivityManager.TYPE_MOBILE
                || type == ConnectivityManager.TYPE_MOBILE_DUN
                || type == ConnectivityManager.TYPE_MOBILE_HIPRI
                || type == ConnectivityManager.TYPE_MOBILE_MMS
                || type == ConnectivityManager.TYPE_MOBILE_SUPL
                || type == ConnectivityManager.TYPE_WIMAX;
    }

}
