/*
 * Implements FlowControlConsumer by sending each flow-control event to Neurons under the tracker
 * id net.flowcontrol.tracker.
 */
package tv.danmaku.bili.flowcontrol.internal.report

import app.core.FlowControlConsumer
import app.core.FlowControlReportBuilder
import app.core.sampling

import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.rpc.track.model.flowcontrol.FlowControlEvent

class FlowControlReporter : FlowControlConsumer {

    override fun report(event: FlowControlEvent) {
        val rpcEvent = event

        // sampling() supplies the sample flag, which the lambda returns, and the event id, which
        // is passed to the report builder.
        val (sample, eventId) = rpcEvent.sampling()
        Neurons.trackT(
            false,
            "net.flowcontrol.tracker",
            FlowControlReportBuilder.build(event, eventId)
        ) { sample }
    }
}
