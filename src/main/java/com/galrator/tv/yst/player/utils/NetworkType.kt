/*
 * A closed set of single-instance network kinds, produced by NetworkTypeUtils and compared with !=
 * in NetworkSwitchMonitor. toString gives each kind a Chinese display label.
 */
package com.galrator.tv.yst.player.utils

/**
 * 网络类型
 */
sealed class NetworkType {
    object None : NetworkType()

    object Wifi : NetworkType()

    object Mobile : NetworkType()

    object Ethernet : NetworkType()

    object Vpn : NetworkType()

    object Other : NetworkType()

    override fun toString(): String {
        return when (this) {
            is None -> "无网络"
            is Wifi -> "WiFi"
            is Mobile -> "移动网络"
            is Ethernet -> "有线网络"
            is Vpn -> "VPN"
            is Other -> "其他网络"
        }
    }
}
