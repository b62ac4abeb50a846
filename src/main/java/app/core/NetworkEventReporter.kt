/*
 * Passes every network event and every shouldReport decision unchanged to FlowControlHandler. Both
 * entry points are annotated so they may be called from any thread.
 */
package app.core

import androidx.annotation.AnyThread
import com.bilibili.lib.rpc.track.model.NetworkEvent
import tv.danmaku.bili.flowcontrol.internal.FlowControlHandler

object NetworkEventReporter : NetworkTrackListener {
    @AnyThread
    override fun onNetworkEvent(event: NetworkEvent) {
        FlowControlHandler.onNetworkEvent(event)
    }

    @AnyThread
    override fun shouldReport(host: String, path: String): Boolean {
        return FlowControlHandler.shouldReport(host, path)
    }
}
