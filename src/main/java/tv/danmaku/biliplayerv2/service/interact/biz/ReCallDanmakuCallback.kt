/*
 * Receives the outcome of a danmaku recall request. Success blocks the item on screen, recalls its
 * dmId through the remote handler, and passes the item to the listener. Failure passes an error
 * text to the listener. Toasts appear only when there is no listener or the listener has
 * interaction enabled.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

import app.core.InteractCallback
import app.core.InteractCommentListener

import com.bilibili.api.BiliApiException

import tv.danmaku.biliplayerv2.service.interact.biz.model.comment.CommentItem
import tv.danmaku.biliplayerv2.service.interact.core.api.InteractApiResponse
import tv.danmaku.danmaku.external.DanmakuConfig

class ReCallDanmakuCallback(private val listener: InteractCommentListener?,
                            private val service: InteractLayerService,
                            private val item: CommentItem) : InteractCallback() {

    override fun onInteractResponse(response: InteractApiResponse?) {
        service.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.BLOCK_DANMAKU_ON_SCREEN, arrayOf<CommentItem>(item))
        service.remoteHandler?.reCallDanmaku(item.dmId)
        if (listener == null || listener.isInteractEnabled()) {
            service.showToast("撤回成功", 33)
        }
        listener?.onCommentAdded(item)
    }

    override fun onError(t: Throwable) {
        // A BiliApiException shows its own message, and any other error shows the fixed
        // recall-failed text.
        val s = if (t is BiliApiException) t.message else "撤回失败"
        if (listener == null || listener.isInteractEnabled()) {
            service.showToast(s, 33)
        }
        listener?.onCommentIdChanged(s)
    }

    override fun isCancel(): Boolean {
        return false
    }
}
