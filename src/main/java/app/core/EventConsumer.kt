package app.core

import com.bilibili.lib.rpc.track.model.NetworkEvent

/**
 * Receives each finished network event of a tracked call (OkHttp or moss) for reporting.
 */
interface EventConsumer {
    fun consume(event: NetworkEvent)
}
