/*
 * Reports each network business event to Neurons under ott.net.biz, sampled by host and path.
 */
package tv.danmaku.bili.report.biz.api.consume

import app.core.BizEventFactory
import app.core.BizEventListener
import app.core.decideSampling
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.rpc.track.model.BizEvent

@Deprecated("Network track only.")
class NetBizEventReporter : BizEventListener {

    override fun onBizEvent(event: BizEvent) {
        val (sample, ratio) = decideSampling(event.host, event.path)
        Neurons.trackT(
            false, "ott.net.biz", BizEventFactory.create(event, ratio)
        ) {
            // Yields the verdict from the same decideSampling call whose ratio went into the event
            // builder.
            sample
        }
    }
}
