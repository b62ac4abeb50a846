package tv.danmaku.bili.report.biz.api.consume

import app.core.EventConsumer
import com.bilibili.lib.rpc.track.model.NetworkEvent
import tv.danmaku.bili.report.biz.moss.MossReporter

/**
 * Consumes the network event of each finished OkHttp call (NetworkInitializer hands it to the
 * event listener factory): reported as an APM http event, sampled like the moss calls' events.
 */
class NetEventConsumer : EventConsumer {

    override fun consume(event: NetworkEvent) {
        MossReporter.report(event)
    }
}
