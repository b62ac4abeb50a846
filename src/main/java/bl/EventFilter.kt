package bl

import com.bilibili.lib.rpc.track.model.BizEvent
import com.bilibili.lib.rpc.track.model.Tunnel

/**
 * Which business events go where. Misaka takes the unary moss calls; the biz domain takes every call whose tunnel
 * has an APM code (okhttp and the unary moss tunnels; stream and unknown tunnels have none).
 */
object EventFilter {

    private val mossTunnels = setOf(Tunnel.MOSS_CRONET, Tunnel.MOSS_OKHTTP, Tunnel.MOSS_DOWNGRADE_OKHTTP)

    fun shouldReportMisaka(event: BizEvent): Boolean = event.tunnel in mossTunnels

    fun shouldReportBiz(event: BizEvent): Boolean = event.tunnel == Tunnel.OKHTTP || event.tunnel in mossTunnels
}
