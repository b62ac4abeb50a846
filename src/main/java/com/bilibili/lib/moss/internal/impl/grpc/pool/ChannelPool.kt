/*
 * Hands out gRPC channels built by ChannelBuilder.build and keeps one channel per host, port, h2
 * and quic combination in a concurrent map. When the dev switch asks for a new channel, it builds
 * a fresh one on every call instead.
 */
package com.bilibili.lib.moss.internal.impl.grpc.pool

import bl.Logger
import com.bilibili.lib.moss.api.test.Dev
import io.grpc.Channel as e
import java.util.concurrent.ConcurrentHashMap

object ChannelPool {
    private const val logTag = "moss.channel.pool"

    private val channelCache = ConcurrentHashMap<Int, e>()
    private val channelFactory: (host: String, port: Int, h2: Boolean, quic: Boolean) -> e? = ChannelBuilder::build

    /**
     * The four values are joined into one string and hashed. For example, host "a", port 443, h2
     * true and quic false hash the string "a443truefalse".
     */
    fun cacheKey(host: String, port: Int, h2: Boolean, quic: Boolean) = "$host$port$h2$quic".hashCode()

    fun obtain(
        host: String,
        port: Int,
        h2: Boolean = true,
        quic: Boolean = Mossdroid.quicEnabled()
    ): e? {
        Logger.verbose(logTag, "Obtain channel for $host:$port h2=$h2 quic=$quic.")
        // Dev mode always builds a fresh channel and bypasses the cache
        if (Dev.newChannel()) {
            return channelFactory(host, port, h2, quic)
        }

        val key = cacheKey(host, port, h2, quic)
        // The read outside the lock serves cache hits. Inside the lock the map is checked again,
        // so racing callers build at most one channel per key. A null from the factory is not
        // stored, so the next call tries again.
        return channelCache[key] ?: synchronized(channelCache) {
            channelCache[key] ?: channelFactory(host, port, h2, quic)?.also {
                channelCache[key] = it
            }
        }
    }

}
