/*
 * Flattens a network event into string tracking parameters: total time, HTTP code, error message,
 * URL and the x-cache response header.
 */
package app.core

import com.bilibili.lib.rpc.track.model.NetworkEvent

/** 网络事件参数 */
object NetworkEventParams {
    fun buildTrackParams(event: NetworkEvent): Map<String, String> {
        return mapOf(
            "total_time" to event.totalTime.toString(),
            "respcode" to event.httpCode.toString(),
            "msg" to event.exceptionMessage,
            "request" to event.url,
            "x_cache" to event.header.xCache
        )
    }
}
