/*
 * Builds one shared OkHttpClient lazily on first access, from the wrapper's base client with no
 * event listener or response cache, 15-second timeouts, and redirects and retries enabled;
 * DownloadClientHolder hands out that same instance.
 */
package com.bilibili.lib.okdownloader.internal.core

import app.core.NetworkConfig
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/* customize download client here */
internal val okhttpClient: OkHttpClient by lazy { buildClient() }

/** The same client, for the task classes outside this file. */
object DownloadClientHolder {
    val okhttpClient2: OkHttpClient get() = okhttpClient
}

private fun buildClient(): OkHttpClient {
    val builder = OkHttpClientWrapper.get()
        .newBuilder()
        .eventListener(okhttp3.EventListener.NONE)
        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
        .readTimeout(15000L, TimeUnit.MILLISECONDS)
        .writeTimeout(15000L, TimeUnit.MILLISECONDS)
        .cache(null)
        .followRedirects(true)
        .followSslRedirects(true)
        .retryOnConnectionFailure(true)
    // A custom resolver replaces the inherited one only when NetworkConfig supplies one; otherwise
    // the base client's DNS stays.
    val dns = NetworkConfig.dns
    if (dns != null) {
        builder.dns(dns)
    }
    return builder.build()
}
