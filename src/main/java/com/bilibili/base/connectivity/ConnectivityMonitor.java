package com.bilibili.base.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's network state: 1 wifi, 2 mobile, 3 none, 4 another connected network, 5 ethernet.
 * After {@link #startup} it follows the system's connectivity broadcasts and tells the registered
 * listeners, on the main thread, whenever the state changes.
 */
public final class ConnectivityMonitor {
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_NONE = 3;
    public static final int NETWORK_OTHER = 4;
    public static final int NETWORK_ETHERNET = 5;

    private static final ConnectivityMonitor INSTANCE = new ConnectivityMonitor();

    /** Told the new state; the three-argument form also gets the previous one and the raw info. */
    public interface OnNetworkChangedListener {
        void onChanged(int network);

        default void onChanged(int network, int lastNetwork, @Nullable NetworkInfo info) {
        }
    }

    /** The older name of {@link OnNetworkChangedListener}. */
    public interface ConnectivityMonitorListener extends OnNetworkChangedListener {
    }

    private final List<OnNetworkChangedListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int network = -1;
    @Nullable
    private volatile NetworkInfo networkInfo;
    private boolean started;

    private ConnectivityMonitor() {
    }

    public static ConnectivityMonitor getInstance() {
        return INSTANCE;
    }

    /** Reads the current state and follows the system's changes from now on; later calls do nothing. */
    public synchronized void startup(Context context) {
        if (started) {
            return;
        }
        started = true;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        update(Connectivity.getActiveNetworkInfo(app), false);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                update(Connectivity.getActiveNetworkInfo(ctx), true);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public int getNetwork() {
        if (network < 0) {
            update(Connectivity.getActiveNetworkInfo(BiliContext.application()), false);
        }
        return network;
    }

    /** The raw information about the active network, null when offline. */
    @Nullable
    public NetworkInfo getNetworkDetail() {
        getNetwork();
        return networkInfo;
    }

    public boolean isNetworkActive() {
        return getNetwork() != NETWORK_NONE;
    }

    public boolean isWifiActive() {
        return getNetwork() == NETWORK_WIFI;
    }

    public boolean isMobileActive() {
        return getNetwork() == NETWORK_MOBILE;
    }

    public void register(OnNetworkChangedListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregister(OnNetworkChangedListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private static int toNetwork(@Nullable NetworkInfo info) {
        if (!Connectivity.isConnected(info)) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            default:
                return NETWORK_OTHER;
        }
    }

    private void update(@Nullable NetworkInfo info, boolean notify) {
        final int last = network;
        final int now = toNetwork(info);
        networkInfo = info;
        network = now;
        if (!notify || last == now) {
            return;
        }
        final OnNetworkChangedListener[] copy;
        synchronized (listeners) {
            copy = listeners.toArray(new OnNetworkChangedListener[0]);
        }
        Runnable dispatch = () -> {
            for (OnNetworkChangedListener l : copy) {
                l.onChanged(now);
                l.onChanged(now, last, info);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            mainHandler.post(dispatch);
        }
    }
}
