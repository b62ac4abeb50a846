/*
 * Classifies the current connection, using the shared connectivity monitor and the active network
 * info, as yes/no checks or a numeric type code.
 */
package app.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;
import com.bilibili.base.connectivity.Connectivity;
import com.bilibili.base.connectivity.ConnectivityMonitor;

public class NetworkStateUtils {

    public static boolean isNonMobileNetworkActive() {
        if (!isMobileNetwork()) {
            return Connectivity.isConnected(Connectivity.getActiveNetworkInfo(BiliContext.application()));
        }
        return false;
    }

    public static boolean isMobileNetwork() {
        return ConnectivityMonitor.getInstance().isMobileActive();
    }

    public static boolean isWifiNetwork() {
        return ConnectivityMonitor.getInstance().isWifiActive();
    }

    public static boolean isNetworkAvailable(@Nullable Context context) {
        if (context != null) {
            return Connectivity.isConnected(Connectivity.getActiveNetworkInfo(context));
        }
        return false;
    }

    /**
     * Checks run in this order and the first match wins: 3 with no connection, 1 when mobile is
     * active, 4 for another connected non-mobile network, then 2 for Wi-Fi and 5 otherwise.
     */
    public static int getNetworkType() {
        if (!isNetworkAvailable(BiliContext.application())) {
            return 3;
        }
        if (isMobileNetwork()) {
            return 1;
        } else if (isNonMobileNetworkActive()) {
            return 4;
        } else if (isWifiNetwork()) {
            return 2;
        } else {
            return 5;
        }
    }
}
