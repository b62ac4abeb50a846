package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The ad SDK's network state from Android 7.0 on: follows the default network through a
 * ConnectivityManager callback; before [initialize] it reports no connection.
 */
@RequiresApi(Build.VERSION_CODES.N)
class NetworkStateMonitor : ConfigInitializer {

    @Volatile
    private var current: NetworkInfo2 = NetworkInfo2()

    override fun initialize(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        current = toInfo(cm.getNetworkCapabilities(cm.activeNetwork))
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                current = toInfo(caps)
            }

            override fun onLost(network: Network) {
                current = NetworkInfo2()
            }
        })
    }

    override fun getConfig(): NetworkInfo2 = current

    private fun toInfo(caps: NetworkCapabilities?): NetworkInfo2 = NetworkInfo2(
        when {
            caps == null -> NetworkInfo2.Connectivity.NETWORK_NOT_CONNECTED
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkInfo2.Connectivity.NETWORK_ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkInfo2.Connectivity.NETWORK_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkInfo2.Connectivity.NETWORK_BLUETOOTH
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkInfo2.Connectivity.NETWORK_CELLULAR
            else -> NetworkInfo2.Connectivity.NETWORK_OTHER
        }
    )
}
