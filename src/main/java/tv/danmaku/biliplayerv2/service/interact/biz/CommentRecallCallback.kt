/*
 * Handles the outcome of a request to recall a danmaku comment. On success it blocks the item on
 * screen, asks the remote handler to recall it by its id, and may show a toast. Both success and
 * failure are passed to the optional callback.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

import app.core.DanmakuRecallCallback
import app.core.InteractApiCallback
import com.bilibili.api.BiliApiException
import tv.danmaku.biliplayerv2.service.interact.biz.model.comment.CommentItem
import tv.danmaku.biliplayerv2.service.interact.core.api.InteractApiResponse
import tv.danmaku.danmaku.external.DanmakuConfig

class CommentRecallCallback(private val callback: DanmakuRecallCallback?, private val service: InteractLayerService, private val item: CommentItem) : InteractApiCallback() {
    override fun onDataSuccess(response: InteractApiResponse?) {
        service.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.BLOCK_DANMAKU_ON_SCREEN, arrayOf<CommentItem>(item))
        service.remoteHandler?.reCallDanmaku(item.getDmId())
        // A toast appears when there is no callback or the callback asks for one, so with a null
        // callback the toast always shows.
        if (callback == null || callback.needToast()) {
            service.showToast("撤回成功", 33)
        }
        callback?.onRecallSuccess(item)
    }

    override fun onError(t: Throwable) {
        var msg: String? = "撤回失败"
        // Only a BiliApiException replaces the default failure text, and its message may be null.
        if (t is BiliApiException) {
            msg = t.message
        }
        if (callback == null || callback.needToast()) {
            service.showToast(msg, 33)
        }
        callback?.onRecallFailed(msg)
    }

    override fun isCancel(): Boolean {
        return false
    }
}
