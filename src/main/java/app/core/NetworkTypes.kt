/*
 * Classifies the device's active network into an integer code, taken from the connectivity
 * service's active network info.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bilibili.lib.foundation.FoundationAlias

object NetworkTypes {
fun getNetworkType(): Int = getNetworkTypeInternal()

/**
 * Any exception while reading the connectivity service leaves networkInfo null, so a failed lookup
 * reports 3, the same as having no network.
 */
private fun getNetworkTypeInternal(): Int {
    var networkInfo: NetworkInfo? = null
    try {
        val connectivityManager =
            FoundationAlias.getFapp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            networkInfo = connectivityManager.activeNetworkInfo
        }
    } catch (e: Exception) {
        //no op
    }
    return if (networkInfo != null && networkInfo.isConnected) {
        // 2: 移动网络, 1: WiFi, 4: 其他, 3: 未连接
        when (networkInfo.type) {
            ConnectivityManager.TYPE_MOBILE -> 2
            ConnectivityManager.TYPE_WIFI -> 1
            else -> 4
        }
    } else 3

}
}
