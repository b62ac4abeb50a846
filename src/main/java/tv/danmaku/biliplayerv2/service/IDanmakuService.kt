/*
 * Declares the player's main danmaku service, covering sending danmaku, showing or hiding the
 * layer, appending comment items, main and vice subtitles, AI blocking, option changes, observers,
 * and counts of pulled and shown danmaku. Most members have defaults that do nothing or return
 * false, null, zero or a fresh object. An implementation therefore only has to supply the abstract
 * core: the view reply, container binding, visibility observers and state, clearing, appending, AI
 * blocking, the deprecated option setter and the three counters.
 */
package tv.danmaku.biliplayerv2.service

import android.content.Context

import com.fenrafen.bilibili.tv.DmViewReply
import com.fenrafen.bilibili.tv.SubtitleItem

import java.util.HashMap

import tv.danmaku.biliplayerv2.view.DanmakuContainerView
import tv.danmaku.danmaku.external.DanmakuConfig
import tv.danmaku.danmaku.external.DanmakuParams
import tv.danmaku.danmaku.external.comment.CommentItem

interface IDanmakuService : IPlayerService {
    companion object {
        /**
         * 播放来源标记，使用bitflags
         */
        const val FLAG_FROM_NORMAL = 0b1//正常播放
        const val FLAG_FROM_PROJECTION = 0b10//投屏
        /**
         * 0b11 is FLAG_FROM_NORMAL and FLAG_FROM_PROJECTION combined, so a bit test such as flags
         * and 0b10 is also non-zero for live; unlike the other three values, this one is not a
         * single bit.
         */
        const val FLAG_FROM_LIVE = 0b11//直播
        const val FLAG_FROM_PROJECTION_LVIE = 0b100//直播投屏

    }

    /**
     * The defaults give mode 1, font size 25 and color 16777215 (0xFFFFFF); the default body sends
     * nothing and returns false.
     */
    fun sendDanmaku(
        context: Context?,
        content: String?,
        danmakuMode: Int = 1,
        fontSize: Int = 25,
        color: Int = 16777215,
        newType: String = "1",
        params: String? = null,
        isFlycheck: Boolean = false
    ): Boolean { return false }

    fun sendUpDanmaku(
        context: Context?,
        content: String
    ): Boolean { return false }

    fun sendCommandDanmaku(context: Context?, type: Int, content: HashMap<String, String>): Boolean { return false }
    //不知道弹幕弹幕发送的时候为啥要用context
    fun isSubtitleAvailable(): Boolean { return false }

    fun setDmViewReply(reply: DmViewReply?)

    fun reloadDmViewReply() {}

    fun getMainSubtitle(): SubtitleItem? { return null }

    fun getSecondSubtitle(): SubtitleItem? { return null }

    fun getFirstSubtitle(): SubtitleItem? { return null }

    fun isForbidCloseSubtitle(): Boolean { return false }

    /**
     * 根据字幕的结构加载平台的主字幕和副字幕
     */
    fun loadSubtitle(mainSubtitle: SubtitleItem?, viceSubtitle: SubtitleItem?) {}

    /**
     * 加载平台的字幕
     */
    fun loadSubtitle(platformSubtitle: SubtitleItem?) {}

    //返回初始副字幕
    fun getInitViceSubtitle(): SubtitleItem? { return null }

    fun updateDanmakuViewSize(width: Int, height: Int) {}

    fun enableSubtitleDrag(enable: Boolean) {}

    fun enableSubtitleFeedback(enable: Boolean) {}

    fun setDanmakuInteractHandler(handler: IDanmakuInteractHandler) {}

    fun bindDanmakuContainer(containerView: DanmakuContainerView)

    fun setDanmakuMaskVisible(visible: Boolean) {}

    fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver)

    fun unregisterDanmakuVisibleObserver(observer: DanmakuVisibleObserver)

    fun isShown(): Boolean

    fun show(snapshot: Boolean = true)

    fun hide(snapshot: Boolean = true)

    fun clearAllDanmakus(clearHistory: Boolean = false)

    fun appendDanmaku(danmaku: CommentItem)

    fun start(danmukuResolveParams: Video.DanmakuResolveParams?) {}

    fun setTransparent(transparent: Boolean) {}

    // 允许双指双击快速开启/关闭弹幕
    fun setTwoFingerDoubleTapEnable(enable: Boolean) {}

    /**
     * 弹幕屏蔽增强
     * @param level 等级
     * @param aiRecommendedSwitch 是否开启ai增强
     */
    fun setAiBlockLevel(level: Int, aiRecommendedSwitch: Boolean = false)

    /**
     * 切换ai增强开关
     * @param aiRecommendedSwitch 是否开启ai增强
     * @param load 是否需要加载
     */
    fun switchAiRecommendedSwitch(aiRecommendedSwitch: Boolean, load: Boolean = false)

    /**
     * Still abstract, so every implementation must provide it despite the deprecation; value is a
     * vararg of one generic type.
     */
    @Deprecated("后续新增修改弹幕设置，添加新的设置方法")
    fun <T> setDanmakuOptions(name: DanmakuConfig.DanmakuOptionName, vararg value: T)

    /**
     * The default builds a new DanmakuParams on each call, so edits to a returned object are not
     * seen by the next call.
     */
    fun getDanmakuParams(): DanmakuParams = DanmakuParams()

    fun setDanmakuPlayerAvailable(available: Boolean, isPlaying: Boolean) {}

    fun updateSubtitleDrawRect(subtitleDrawRect: Int) {}

    /**
     * Unlike the visibility observers, the subtitle, settings and params observer methods default
     * to no-ops, so observers added without overrides are never called.
     */
    fun removeSubtitleChangedObserver(observer: ISubtitleChangedObserver) {}

    fun addSubtitleChangedObserver(observer: ISubtitleChangedObserver) {}

    fun removeDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {}

    fun addDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {}

    fun removeDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {}

    fun addDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {}

    /**
     * 设置弹幕sender
     */
    fun setDanmakuSender(danmakuSender: IDanmakuSender) {}

    /**
     * The default returns a new DefaultDanmakuSender on each call and setDanmakuSender ignores its
     * argument, so a set sender only comes back when both are overridden.
     */
    fun getDanmakuSender(): IDanmakuSender = DefaultDanmakuSender()

    fun setDanmakuExposureSpmid(spmid: String) {}

    fun getDanmakuReportCommonParameters(): HashMap<String, String> = HashMap()

    fun getDanmakuPullCount(): Long

    fun getDanmakuShownCount(): Long

    fun getDanmakuShownMap(): Map<String, Long>?

    /**
     * 获取当前的弹幕数量
     */
    fun getDanmukuCount(): Int = 0

    /**
     * 设置当前字幕是否可用
     */
    fun setSubtitleAvailable(available: Boolean) {}

    /**
     * 设置是否禁止关闭字幕
     */
    fun setForbidCloseSubtitle(forbid: Boolean) {}

    /**
     * 互动弹幕是否已关闭
     */
    fun interactDanmakuClosed(): Boolean {return false}
}
