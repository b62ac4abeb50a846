/*
 * Resolve task that fetches the danmaku view reply for one video synchronously inside run, and may
 * force the reply closed when danmaku are disabled because of jank. It marks the danmaku button
 * flow closed before the request and sets it from the reply's closed flag on success. When no
 * reply comes back, it stores an error message and dispatches failure instead.
 */
package app.core

import com.fenrafen.bilibili.tv.DmViewReply
import tv.danmaku.biliplayerimpl.resolve.danmaku.DanmakuRpcWrapper
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.Task

internal class DanmakuViewResolveTask(private val params: Video.DanmakuResolveParams) :
    Task<DmViewReply, String>() {
    private var reply: DmViewReply? = null
    /**
     * Keeps "no error" unless run gets no reply.
     */
    private var error: String = "no error"

    override fun getResult(): DmViewReply? {
        return reply
    }

    override fun getError(): String? {
        return error
    }

    override fun getDescription(): String {
        return "DanmakuViewResolveTask"
    }

    override fun cancel() {
    }

    override fun run() {
        dispatchTaskStart()
        // Set before the request, so the flow stays closed if no reply arrives.
        DanmakuBtnFlow.updateClosed(true)
        reply = DanmakuRpcWrapper.requestDanmakuView(
            params.avid,
            params.cid,
            params.spmid,
            params.playFrom.toLong()
        )
        // A playFrom of 2 or 4 keeps the reply unchanged even when jank disabling is on.
        val exemptFromJank = params.playFrom == 2 || params.playFrom == 4
        val disable =
            DanmakuBtnFlow.disableDanmakuByJank && !exemptFromJank
        if (disable) {
            // Rebuilds the reply with closed forced to true; a null reply stays null.
            reply = reply?.toBuilder()?.setClosed(true)?.build()
        }
        val response = reply
        if (response == null) {
            error = "danmaku view request returned no reply"
            dispatchTaskError()
        } else {
            DanmakuBtnFlow.updateClosed(response.closed)
            dispatchTaskSucceed()
        }
    }
}
