/*
 * Static entry point, annotated for the UI thread, that receives a connectivity listener, the
 * previous and current network types and optional NetworkInfo; its body ignores all of them, so
 * the listener is never called.
 */
package app.core;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bilibili.base.connectivity.ConnectivityMonitor;

public final class NetworkChangeHandler {

    @UiThread
    public static void notifyNetworkChanged(ConnectivityMonitor.OnNetworkChangedListener listener,
                                            int previousNetworkType,
                                            int currentNetworkType,
                                            @Nullable NetworkInfo networkInfo) {
        // Intentionally does nothing.
    }
}
