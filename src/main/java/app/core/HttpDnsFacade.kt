/*
 * Exposed to Java as DnsProxy, these functions forward to the native HTTP DNS holder or to
 * HttpDnsOkHttpWrapper.
 */
@file:JvmName("DnsProxy")

package app.core

import androidx.annotation.AnyThread
import bolts.Task

fun initInBackground() {
    Task.callInBackground(InitCallable())
}

@get:AnyThread
val dnsSnapshot: String
    get() = tv.danmaku.bili.httpdns.api.impl.native_.NativeHttpDnsHolder.getClientIp()

fun resetDnsCache() {
    tv.danmaku.bili.httpdns.api.impl.native_.NativeHttpDnsHolder.clearCache()
}

fun startNetworkWatch() {
    HttpDnsOkHttpWrapper.refresh()
}
