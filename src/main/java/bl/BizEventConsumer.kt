package bl

import com.bilibili.lib.rpc.track.model.BizEvent

/**
 * Takes the business-result events of the rpc tracker.
 */
interface BizEventConsumer {
    fun report(event: BizEvent)
}
