/*
 * Classifies the device's current network as 1 for Wi-Fi, 0 for any other connected type, or -1
 * otherwise. -1 covers a null context, a missing ConnectivityManager, no active network, or a
 * network that is not connected. getNetworkType reads getActiveNetworkInfo twice, once in
 * isConnected and again in isWifi. The two readings can therefore differ if connectivity changes
 * between them.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkUtils {

    /**
     * Same value as ConnectivityManager.TYPE_WIFI, which isWifi compares against info.getType().
     */
    private static final int WIFI = 1;
    private static final int INVALID_NETWORK = -1;
    private static final int PRIVATE_NETWORK = 0;

    @Nullable
    private static NetworkInfo getActiveNetworkInfo(@NonNull Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return INVALID_NETWORK;
        }

        if (isConnected(context)) {
            if (isWifi(context)) {
                return WIFI;
            } else {
                // Mobile, ethernet or any other connected non-Wi-Fi network maps to 0.
                return PRIVATE_NETWORK;
            }
        }

        return INVALID_NETWORK;
    }

    /**
     * Whether a value of {@link #getNetworkType} means connected (anything but -1).
     */
    public static boolean isConnected(int networkType) {
        return networkType != INVALID_NETWORK;
    }

    private static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        // Null info means there is no active network, which counts as disconnected.
        return info != null && info.isConnected();
    }

    private static boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && WIFI == info.getType() && info.isConnected();
    }

}
