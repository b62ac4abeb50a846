package app.core

import com.bilibili.lib.rpc.track.model.flowcontrol.FlowControlEvent

/**
 * Receives the flow-control events that FlowControlReporter builds; dispatchEvent hands each one to report.
 */
interface FlowControlConsumer {
    fun report(event: FlowControlEvent)

    fun dispatchEvent(event: FlowControlEvent) = report(event)
}
