/*
 * Provides a UI-thread callback for network state changes. Its body is empty, so calls to it have
 * no effect.
 */
package app.core;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import com.bilibili.base.connectivity.ConnectivityMonitor;

public final class NetworkStateHandler {
    @UiThread
    public static void onNetworkChanged(ConnectivityMonitor.OnNetworkChangedListener networkListener, int newState, int oldState, @Nullable NetworkInfo networkInfo) {
    }
}
