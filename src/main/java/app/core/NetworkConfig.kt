package app.core

import java.util.concurrent.ThreadPoolExecutor

import okhttp3.Dns

/**
 * What the mod and download libraries take from the network setup: a DNS resolver and the
 * executors their requests run on. `NetworkConfig.x` reads the default ([DefaultNetworkConfig]).
 */
interface NetworkConfig {
    // No custom DNS resolver.
    val dns: Dns?
        get() = null

    val networkExecutor: ThreadPoolExecutor

    val backgroundExecutor: ThreadPoolExecutor

    companion object : NetworkConfig by DefaultNetworkConfig()
}
