/*
 * Caches gRPC channels so callers asking for the same host, port, h2 and quic values share one
 * channel. When Dev.newChannel() is true, each call builds a fresh, uncached channel instead.
 */
package com.bilibili.lib.moss.internal.impl.grpc.pool

import bl.Logger
import app.core.createChannel
import app.core.isQuicTestEnabled
import com.bilibili.lib.moss.api.test.Dev
import io.grpc.Channel
import java.util.concurrent.ConcurrentHashMap

internal object GrpcChannelPool {

    /**
     * Only non-null channels are stored, so a failed creation is retried on the next request.
     */
    private val channels = ConcurrentHashMap<Int, Channel>()
    private val channelFactory: (String, Int, Boolean, Boolean) -> Channel? =
        { host, port, h2, quic -> createChannel(host, port, h2, quic) }

    fun obtainChannel(host: String, port: Int, h2: Boolean = true, quic: Boolean = isQuicTestEnabled()): Channel? {
        Logger.debug("moss.channel.pool", "Obtain channel for $host:$port h2=$h2 quic=$quic.")
        if (Dev.newChannel()) {
            return channelFactory(host, port, h2, quic)
        }
        val key = channelKey(host, port, h2, quic)
        // The first read takes no lock. On a miss the map is read again inside the lock, so two
        // racing callers build at most one channel per key.
        var channel = channels[key]
        if (channel == null) synchronized(channels) {
            channel = channels[key] ?: channelFactory(host, port, h2, quic)
            if (channel != null) {
                channels[key] = channel
            }
        }
        return channel
    }

    fun channelKey(host: String, port: Int, h2: Boolean, quic: Boolean): Int {
        // For host "a", port 443, h2 true and quic false, the key is the hash of "a443truefalse".
        return "$host$port$h2$quic".hashCode()
    }
}
