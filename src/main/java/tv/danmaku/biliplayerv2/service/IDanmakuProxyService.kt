/*
 * Defines the player-side facade for danmaku. Callers push live comments either one at a time,
 * with explicit show start, duration and id, or as a batch of LiveDanmakuElem records. Display
 * settings change through setters that save the value and report success as a Boolean. The facade
 * also forwards key events and chain interaction changes, binds the danmaku container from a
 * Context, and exposes the underlying IDanmakuService and interact layer service, both nullable.
 */
package tv.danmaku.biliplayerv2.service

import android.content.Context
import android.view.KeyEvent

import com.fenrafen.bilibili.tv.DmViewReply

import tv.danmaku.biliplayerv2.service.interact.biz.IInteractLayerService
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.ShipChainChange

interface IDanmakuProxyService : IPlayerService {
    /**
     * 发送带参数的弹幕
     *
     * @param danmaku 弹幕内容
     * @param showStart 弹幕出现的时间
     * @param duration 弹幕持续的时间
     * @param liveCommentId 弹幕的id
     * @param json 弹幕的json字串
     */
    fun appendDanmaku(danmaku: String, showStart: Int, duration: Int, liveCommentId: Int, idStr: String, json: String)

    /**
     * Element of a batch append: unlike the single appendDanmaku it carries a color but no show
     * start, duration or numeric id, only idStr and the original JSON.
     */
    data class LiveDanmakuElem(
        val damaku: String,
        val danmakuColor: Int,
        val idStr: String,
        val originJson: String
    )

    fun appendDanmaku(elems: List<LiveDanmakuElem>)

    fun getDanmakuType(): Int

    fun setOpacityAndSave(opacity: Float): Boolean

    fun setSpeedAndSave(speed: Float): Boolean

    fun setAreaAndSave(area: Float): Boolean

    fun setFontAndSave(font: Float): Boolean

    fun setSwitchSave(switch: Boolean): Boolean

    fun dispatchKeyEvent(event: KeyEvent?): Boolean

    fun onInteractionChanged(changeRequest: ShipChainChange.Request?)

    fun bindDanmakuContainer(context: Context)

    fun getDanmakuService(): IDanmakuService?

    fun getInteractLayerService(): IInteractLayerService?

    fun showDanmaku(show: Boolean = true)

    fun hideDanmaku(hide: Boolean = true)

    fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver)

    fun isDanmakuVisible(): Boolean

    fun clearDanmaku(forceClearHistory: Boolean)

    fun startDanmaku(danmakuResolveParams: Video.DanmakuResolveParams?)

    fun setDanmakuMaskVisible(visible: Boolean)

    fun setBottomBlank(isVisible: Boolean, persist: Boolean, source: String): Boolean

    /**
     * The only member here with a body; its empty default lets implementations ignore live
     * activity updates.
     */
    fun refreshLiveDmActivity(activity: String?) {}

    fun updateSubtitleDrawRect(bottom: Int)

    fun onLiveStateChange(state: Int)

    fun setDmViewReply(reply: DmViewReply?)

    fun hasInteractDanmaku(): Boolean

    fun hideInteractDanmaku()
}
