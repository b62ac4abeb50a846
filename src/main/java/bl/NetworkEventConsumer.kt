package bl

import com.bilibili.lib.rpc.track.model.NetworkEvent

/**
 * Takes the network (API/image) events of the rpc tracker.
 */
interface NetworkEventConsumer {
    fun report(event: NetworkEvent)
}
