/*
 * Reads the device's active network through ConnectivityManager and reduces it to a NetworkType or
 * a NetworkInfo record. getNetworkDetailInfo calls getCurrentNetworkType for the type. It then
 * fills the connection, metered, internet and validated flags from NetworkCapabilities on API 23+,
 * or from the deprecated activeNetworkInfo below that. It adds an IPv4 string from
 * getLocalIpAddress. Each call queries the system again, and nothing is cached.
 */
package com.galrator.tv.yst.player.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import java.net.Inet4Address
import java.util.Locale

/**
 * 网络类型工具类
 */
object NetworkTypeUtils {
    /**
     * 网络状态详细数据类
     */
    data class NetworkInfo(
        val type: NetworkType,
        val isConnected: Boolean,
        val isMetered: Boolean,
        val hasInternet: Boolean,
        val hasValidated: Boolean,
        // 记录网络的IP地址
        val wifiIp: String?
    )

    /**
     * 获取本机局域网IP地址的辅助方法
     */
    private fun getLocalIpAddress(context: Context): String? {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 (API 29) 及以上版本使用新的API
            // With no active network this block is skipped and null is returned.
            connManager?.activeNetwork?.let { network ->
                val linkProperties = connManager.getLinkProperties(network) ?: return null
                // This returns the first IPv4 link address of the active network, whatever its
                // transport, so wifiIp may hold a mobile or Ethernet address. If only IPv6
                // addresses exist, the loop ends and null is returned.
                for (linkAddress in linkProperties.linkAddresses) {
                    if (linkAddress.address is Inet4Address) {
                        return linkAddress.address.hostAddress
                    }
                }
            }
        } else { // API 29 以下通过WifiManager获取
            // Below API 29 only the Wi-Fi connection info is read, so mobile or Ethernet
            // connections yield null.
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val wifiInfo = wifiManager?.connectionInfo
            // An ipAddress of 0 means no address is assigned, which gives null.
            if (wifiInfo != null && wifiInfo.ipAddress != 0) {
                val ip = wifiInfo.ipAddress
                // ipAddress holds the address with the first octet in the low byte. For example,
                // 0x0501A8C0 formats as 192.168.1.5. Locale.US keeps the digits ASCII.
                return String.format(
                    Locale.US,
                    "%d.%d.%d.%d",
                    ip and 0xff,
                    ip shr 8 and 0xff,
                    ip shr 16 and 0xff,
                    ip shr 24 and 0xff
                )
            }
        }
        return null
    }

    /**
     * 获取当前网络类型
     */
    fun getCurrentNetworkType(context: Context): NetworkType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        return when {
            // On API 23+ the transports are tested in the order Wi-Fi, cellular, Ethernet, VPN. A
            // network with several transports gets the earliest one in that list.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val activeNetwork = connectivityManager?.activeNetwork
                val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)

                when {
                    // Null capabilities, from a missing manager or no active network, map to None.
                    capabilities == null -> NetworkType.None
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Mobile
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.Ethernet
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.Vpn
                    else -> NetworkType.Other
                }
            }
            else -> {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager?.activeNetworkInfo
                when {
                    // Below API 23 a network that exists but is not connected counts as None. This
                    // branch has no VPN case, so a VPN-type network maps to Other.
                    networkInfo == null || !networkInfo.isConnected -> NetworkType.None
                    @Suppress("DEPRECATION")
                    networkInfo.type == ConnectivityManager.TYPE_WIFI -> NetworkType.Wifi
                    @Suppress("DEPRECATION")
                    networkInfo.type == ConnectivityManager.TYPE_MOBILE -> NetworkType.Mobile
                    @Suppress("DEPRECATION")
                    networkInfo.type == ConnectivityManager.TYPE_ETHERNET -> NetworkType.Ethernet
                    else -> NetworkType.Other
                }
            }
        }
    }

    /**
     * 获取详细的网络信息
     */
    fun getNetworkDetailInfo(context: Context): NetworkInfo {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val type = getCurrentNetworkType(context)
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val activeNetwork = connectivityManager?.activeNetwork
                val capabilities =
                    connectivityManager?.getNetworkCapabilities(activeNetwork)
                NetworkInfo(
                    type = type,
                    isConnected = capabilities != null,
                    isMetered = connectivityManager?.isActiveNetworkMetered ?: false,
                    hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
                    hasValidated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
                    wifiIp = getLocalIpAddress(context)
                )
            }
            else -> {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager?.activeNetworkInfo
                NetworkInfo(
                    type = type,
                    isConnected = networkInfo != null && networkInfo.isConnected,
                    isMetered = networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE,
                    hasInternet = networkInfo?.isConnected == true,
                    hasValidated = networkInfo?.isConnected == true,
                    wifiIp = getLocalIpAddress(context)
                )
            }
        }
    }
}
