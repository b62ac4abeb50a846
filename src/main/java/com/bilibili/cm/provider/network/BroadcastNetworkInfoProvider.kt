package com.bilibili.cm.provider.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.core.ConfigInitializer
import app.core.NetworkInfo2

/**
 * The ad SDK's network state before Android 7.0: re-reads the active network on every
 * connectivity broadcast; before [initialize] it reports no connection.
 */
@Suppress("DEPRECATION")
class BroadcastNetworkInfoProvider : ConfigInitializer {

    @Volatile
    private var current: NetworkInfo2 = NetworkInfo2()

    override fun initialize(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        current = read(cm)
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                current = read(cm)
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun getConfig(): NetworkInfo2 = current

    private fun read(cm: ConnectivityManager): NetworkInfo2 {
        val info = cm.activeNetworkInfo
        return NetworkInfo2(
            when {
                info == null || !info.isConnected -> NetworkInfo2.Connectivity.NETWORK_NOT_CONNECTED
                info.type == ConnectivityManager.TYPE_ETHERNET -> NetworkInfo2.Connectivity.NETWORK_ETHERNET
                info.type == ConnectivityManager.TYPE_WIFI -> NetworkInfo2.Connectivity.NETWORK_WIFI
                info.type == ConnectivityManager.TYPE_BLUETOOTH -> NetworkInfo2.Connectivity.NETWORK_BLUETOOTH
                info.type == ConnectivityManager.TYPE_MOBILE -> NetworkInfo2.Connectivity.NETWORK_CELLULAR
                else -> NetworkInfo2.Connectivity.NETWORK_OTHER
            }
        )
    }
}
