/*
 * Shows or hides a seek thumbnail widget in the player and passes progress events on to registered
 * observers. bindPlayerContainer must run first, because it sets the container and creates the
 * thumbnail handle that the other methods use. onStart registers three observers that all call
 * requestUpdate. That call skips some sources and live playback, then posts updateWidget, which
 * checks the control container type and the widget state before it reuses or creates the widget.
 * onStop undoes each registration, drops any pending update and releases the handle.
 */
package com.galrator.tv.yst.video

import android.view.ViewGroup
import androidx.annotation.Keep
import bl.SeekWidget
import bl.ThumbnailHandle
import bl.ThumbnailHandleFactory
import bl.WidgetVisibilityConfig
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.thumnail.ThumbnailInfo
import java.util.LinkedList
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.utils.DpUtils
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * 播放器的「进度条缩略图」服务，在 UI 层以 seek 控件的方式展示。
 */
class SeekService : PlayerLifecycleService {

    /**
     * Set only in bindPlayerContainer. Any method that reaches it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer

    private lateinit var thumbnailHandle: ThumbnailHandle

    /**
     * addObserver skips duplicates, so each observer gets at most one call per progress event.
     */
    private val observers = Collections.safeIteratorList(LinkedList<SeekProgressObserver>())

    private var listener: ((progress: Int) -> Unit)? = null

    /**
     * Stays null until updateWidget first creates the widget. After that it is reused for as long
     * as it has not been removed.
     */
    private var widgetToken: FunctionWidgetToken? = null

    private val syncedList = java.util.Collections.synchronizedList(ArrayList<Any>())

    // 控制容器切换时的显隐策略
    private var controlContainerTypes = mutableListOf<ControlContainerType>()
    /**
     * When true, the widget counts as showable only while the control container is hidden. When
     * false, the visibility of the control container is ignored.
     */
    private var respectVisibility = true

    // 开始播放时恢复缩略图处理，暂停时刷新控件
    private val playerStateObserver = object : PlayerStateObserver {
        // onStart registers this observer for states 3 and 4 only, which are the two values
        // handled here.
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                3 -> thumbnailHandle.resume()
                4 -> requestUpdate()
            }
        }
    }

    // 控件显示状态变化：根据容器切换是否该显示 seek 控件
    private val controlContainerVisibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            requestUpdate()
        }
    }

    // 控制容器类型变化：对控件的显示/隐藏重新评估
    private val controlContainerObserver = object : ControlContainerObserver {
        override fun onControlContainerChanged(
            state: ControlContainerType,
            screenType: ScreenModeType
        ) {
            requestUpdate()
        }
    }

    /**
     * This is one shared instance so that onStop can cancel a pending post with
     * HandlerThreads.remove. A fresh lambda for each post could not be matched and removed.
     */
    private val updateRunnable = Runnable { updateWidget() }

    companion object {
        // 根据控制容器类型判断是否显示、是否尊重控制容器的显示状态，不显示时隐藏控件
        private fun SeekService.shouldShowWidget(): Boolean {
            // For example, with types [A] and the current type A, respectVisibility true and the
            // controls showing, the check falls through and the widget is hidden. With the
            // controls hidden, it returns true instead.
            if (controlContainerTypes.contains(playerContainer.controlContainerType)) {
                if (!respectVisibility || !playerContainer.controlContainerService.isShowing) {
                    return true
                }
            }
            // Every false result also hides the current widget, so calling this works as a hide
            // even when the result is ignored.
            widgetToken?.let { playerContainer.functionWidgetService.hideWidget(it) }
            return false
        }

        // 特定来源页、个性化来源和直播不展示，其余情况在主线程刷新控件
        private fun SeekService.requestUpdate() {
            // Returns before posting for fromPage 7, for individuation sources and for live
            // playback, so the widget never appears for those cases.
            val tv = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
            if (tv is TvPlayableParams && (tv.fromPage == 7 || PlaySource.isIndividuation(
                    tv.fromPage
                ))
            ) return
            if (tv is TvPlayableParams && tv.isLive) return
            HandlerThreads.post(0, updateRunnable)
        }

        private fun SeekService.updateWidget() {
            // Returns if the widget must not show, if it is already visible, or if the core player
            // state is 6.
            if (!shouldShowWidget()) return
            val token = widgetToken
            if (token != null && token.isShowing) return
            if (playerContainer.playerCoreService.state == 6) return
            // 有效情况直接重新展示
            widgetToken?.takeUnless { it.isRemoved }?.also {
                playerContainer.functionWidgetService.showWidget(it)
            } ?: run {
                // Uses the tv_d_42 dimension when a context is available. Otherwise it falls back
                // to 2dp converted by DpUtils.
                val height = (playerContainer.context?.resources?.getDimension(R.dimen.tv_d_42)?.toInt())
                    ?: DpUtils.dp2px(playerContainer.context, 2f).toInt()
                // The widget spans the full width of its container.
                val params = IFunctionContainer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                params.setFunctionType(1)
                params.setLayoutType(8)
                params.setExitAnim(-1)
                params.setEnterAnim(-1)
                params.touchEnable(false)
                // The token is stored so that later updates, enableWidget and disableWidget all
                // work on this instance.
                widgetToken = playerContainer.functionWidgetService.showWidget(SeekWidget::class.java, params)
            }
        }

        // 将进度事件推送给观察者
        private fun SeekService.dispatchProgress(
            currentPosition: Int, duration: Int,
            observer: SeekProgressObserver
        ) {
            observer.onPlayerProgressChange(currentPosition, duration)
        }
    }

    override fun addObserver(observer: SeekProgressObserver) {
        // Adding the same observer again does nothing.
        if (observers.contains(observer)) {
            return
        }
        observers.add(observer)
    }

    override fun removeObserver(observer: SeekProgressObserver) {
        observers.remove(observer)
    }

    override fun notifyProgressChanged(currentPosition: Int, duration: Int) {
        // Every registered observer receives the same position and duration pair.
        observers.forEach {
            dispatchProgress(currentPosition, duration, it)
        }
    }

    fun setListener(listener: (progress: Int) -> Unit) {
        this.listener = listener
    }

    fun getListener(): ((progress: Int) -> Unit)? = this.listener

    fun removeListener() {
        this.listener = null
    }

    override fun getThumbnailInfo(): ThumbnailInfo? = thumbnailHandle.thumbnailInfo()

    override fun setControlContainerTypes(vararg containerTypes: ControlContainerType) {
        controlContainerTypes.clear()
        controlContainerTypes.addAll(containerTypes.toList())
        // The Boolean result is discarded and only the hiding side effect matters. The widget is
        // hidden at once if the current container type is no longer in the list, but showing it
        // still waits for requestUpdate.
        shouldShowWidget()
    }

    /**
     * Does nothing if no widget has been created yet.
     */
    override fun enableWidget() {
        widgetToken?.let {
            playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                it,
                WidgetVisibilityConfig(true)
            )
        }
    }

    /**
     * Like enableWidget, this does nothing when widgetToken is null.
     */
    override fun disableWidget() {
        widgetToken?.let {
            playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                it,
                WidgetVisibilityConfig(false)
            )
        }
    }

    /**
     * A new thumbnail handle is created and attached to the container on each bind.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        thumbnailHandle = ThumbnailHandleFactory.create()
        thumbnailHandle.attach(playerContainer)
    }

    /**
     * Each registration here is matched by an unregister in onStop, which prevents duplicate
     * callbacks after a restart.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.playerCoreService.registerState(
            playerStateObserver,
            3,
            4
        )
        playerContainer.controlContainerService.registerControlContainerVisible(
            controlContainerVisibleObserver
        )
        playerContainer.controlContainerService.registerState(controlContainerObserver)
    }

    override fun onStop() {
        playerContainer.playerCoreService.unregisterState(playerStateObserver)
        playerContainer.controlContainerService.unregisterControlContainerVisible(
            controlContainerVisibleObserver
        )
        playerContainer.controlContainerService.unregisterState(controlContainerObserver)
        // Cancels any updateWidget still queued, so the widget is not shown after stop, and then
        // releases the handle.
        HandlerThreads.remove(0, updateRunnable)
        thumbnailHandle.release()
    }

    override fun resetThumbnail() {
        thumbnailHandle.reset()
    }

    /**
     * ThumbnailInfoV2 包含 seek 预览资源的尺寸、列表与能量点，用于解析 JSON 数据。
     */
    @Keep
    class ThumbnailInfoV2 {
        /**
         * fastjson maps each JSON key named in JSONField to its property. Keys that are absent
         * leave the defaults, which are 0 or null.
         */
        @JSONField(name = "img_x_len")
        var xCount: Int = 0

        @JSONField(name = "img_y_len")
        var yCount: Int = 0

        @JSONField(name = "img_x_size")
        var thumbWidth: Int = 0

        @JSONField(name = "img_y_size")
        var thumbHeight: Int = 0

        @JSONField(name = "image")
        var imgs: List<String>? = null

        @JSONField(name = "pvdata")
        var pvdata: String? = null

        @JSONField(name = "points")
        var energeticPoints: List<EnergeticPoint>? = null

        /**
         * This field has no JSONField annotation, so it is bound under its own name, cid.
         */
        var cid: String? = null

        /**
         * Parsed from the entries of the points array. from, to, type and content are taken
         * straight from keys of the same names.
         */
        @Keep
        class EnergeticPoint {
            @JSONField(name = "from")
            var from: Int = 0

            @JSONField(name = "to")
            var to: Int = 0

            @JSONField(name = "type")
            var type: Int = 0

            @JSONField(name = "content")
            var content: String? = null
        }
    }
}
