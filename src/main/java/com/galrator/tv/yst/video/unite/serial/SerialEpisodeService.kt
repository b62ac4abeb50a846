/*
 * Decides when the next-episode tip widget appears near the end of playback and reports its
 * exposure. Event-bus updates cache the hint, title, countdown and string params. Progress
 * callbacks measure the remaining time and show the tip inside the end window, or hide it after a
 * seek back. Control-bar visibility changes hide the tip and defer it through pendingShow, then
 * show it again once the bar hides. widgetShowing and widgetToken track the widget and are changed
 * only by showTip, hideTip and syncUgcShowingState. bindPlayerContainer must run before onStart,
 * because every registration goes through playerContainer.
 */
package com.galrator.tv.yst.video.unite.serial

import app.core.PlayerPresenter

import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.videodetail.VideoPlayActivity

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * 下一集提示挂件的逻辑层服务。
 *
 * 只负责：
 * - 监听 onEvent 事件（10066 应用参数 / 10067 重置）缓存业务参数
 * - 监听进度回调判定显示 / 消失窗口
 * - 监听控制栏显隐，控制栏展示时推迟挂件显示；控制栏收起后若条件仍满足则显示
 * - 管理挂件显示 / 隐藏及曝光上报
 */
class SerialEpisodeService : IPlayerService {

    private var playerContainer: PlayerContainer? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var widgetShowing = false

    /**
     * True only while the last update carried a non-empty hint or title; it gates both
     * progress-driven and deferred showing.
     */
    private var hasEpInfo = false
    /**
     * 已进入 “剩余 ≤ countdownSeconds * 1000 + 500ms” 窗口。
     */
    private var inEndWindow = false
    private var pendingShow = false          // 控制栏展示中推迟的显示请求
    private var controlContainerVisible = false  // 控制栏容器当前是否可见
    private var lastReportedEpId: String? = null // 孩子模式 UGC 曝光去重（每个 ep_id 曝光一次）

    private var hintText: String = ""
    private var titleText: String = ""
    /**
     * Default window is 3 * 1000 + 500 = 3500 ms; applyParams later clamps incoming values to at
     * least 1.
     */
    private var countdownSeconds: Int = 3
    private var playerParams: Map<String, String> = emptyMap()

    private val progressListener = object : IProgressObserver {
        override fun onProgressChanged(currentPosition: Int, duration: Int, rate: Float) {
            // With no info or an unknown duration the window flag is cleared, which also blocks a
            // kid-mode deferred show.
            if (!hasEpInfo || duration <= 0) {
                inEndWindow = false
                return
            }
            val remaining = duration - currentPosition
            // Example: countdown 3, duration 60000, position 57000 gives remaining 3000 ≤ 3500, so
            // the tip shows; at position 55000 remaining is 5000, so it hides.
            val completionWindow = countdownSeconds * 1000 + 500
            inEndWindow = remaining <= completionWindow
            // Remaining 0 or negative still sets inEndWindow but neither shows nor hides the tip.
            if (remaining in 1..completionWindow) {
                if (!widgetShowing) showTip()
            } else if (remaining > completionWindow && (widgetShowing || pendingShow)) {
                // 回拖 / Seek 导致窗口外，隐藏挂件
                hideTip(clearPending = true)
            }
        }
    }

    private val controlVisibleObserver: ControlContainerVisibleObserver by lazy {
        object : ControlContainerVisibleObserver {
            override fun onControlContainerVisibleChanged(visible: Boolean) {
                controlContainerVisible = visible
                if (visible) {
                    // 控制栏展示时隐藏挂件，只记录推迟；避免两者交叉
                    if (widgetShowing) {
                        // pendingShow is set before hiding, with clearPending false, so the
                        // deferral survives the hide.
                        pendingShow = true
                        hideTip(clearPending = false)
                    }
                } else if (pendingShow && hasEpInfo) {
                    // 孩子模式只在 inEndWindow 内显示
                    if (isKidMode() && !inEndWindow) return
                    pendingShow = false
                    showTip()
                }
            }
        }
    }

    private val eventReceiver = object : PlayerEventReceiver {
        override fun onEvent(type: Int, vararg data: Any) {
            when (type) {
                BaseV2ExtraEvent.EVENT_SERIAL_NEXT_EP_TIP_UPDATE -> {
                    // If hint or title is not a String, the whole event is dropped; a missing
                    // countdown keeps the current value, and params keep only String-to-String
                    // entries.
                    val hint = data.getOrNull(0) as? String ?: return
                    val title = data.getOrNull(1) as? String ?: return
                    val countdown = data.getOrNull(2) as? Int ?: countdownSeconds
                    val params = (data.getOrNull(3) as? Map<*, *>)
                        ?.mapNotNull { (k, v) ->
                            val key = k as? String ?: return@mapNotNull null
                            val value = v as? String ?: return@mapNotNull null
                            key to value
                        }?.toMap() ?: emptyMap()
                    // 校验 ep_id / epid：任一侧缺失则跳过校验，仅字段都存在且不相等时才隐藏
                    val oldEpid = playerParams["epid"]
                    val newEpid = params["epid"]
                    if (!oldEpid.isNullOrEmpty() && !newEpid.isNullOrEmpty() && oldEpid != newEpid) {
                        hideTip(clearPending = true)
                    }
                    val oldEpId = playerParams["ep_id"]
                    val newEpId = params["ep_id"]
                    if (!oldEpId.isNullOrEmpty() && !newEpId.isNullOrEmpty() && oldEpId != newEpId) {
                        hideTip(clearPending = true)
                        lastReportedEpId = null   // 新 ep_id，重置曝光去重
                    }
                    // Runs even after a hide; if nothing was hidden, a showing widget is updated
                    // in place.
                    applyParams(hint, title, countdown, params)
                }
                BaseV2ExtraEvent.EVENT_SERIAL_NEXT_EP_TIP_CLEAR -> reset()
            }
        }
    }

    /**
     * Registers with three sources; if playerContainer is still null, nothing is registered.
     */
    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        playerContainer?.playerCoreService?.addProgressListener(progressListener)
        playerContainer?.videoPlayDirectorService?.playerEventBus
            ?.register(eventReceiver, BaseV2ExtraEvent.EVENT_SERIAL_NEXT_EP_TIP_UPDATE, BaseV2ExtraEvent.EVENT_SERIAL_NEXT_EP_TIP_CLEAR)
        playerContainer?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)
    }

    override fun onStop() {
        playerContainer?.playerCoreService?.removeProgressListener(progressListener)
        playerContainer?.videoPlayDirectorService?.playerEventBus
            ?.unregister(eventReceiver)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)
        // Cached texts, params and hasEpInfo survive a stop, so progress after a restart can show
        // the tip again.
        hideTip(clearPending = true)
        lastReportedEpId = null   // 停止时重置曝光去重
    }

    /**
     * 清空缓存参数、状态标记与 lastReportedEpId，并隐藏挂件。
     */
    private fun reset() {
        hasEpInfo = false
        playerParams = emptyMap()
        lastReportedEpId = null
        // hasEpInfo is cleared first so progress ticks cannot show the tip again; inEndWindow is
        // cleared on the next tick.
        hideTip(clearPending = true)
    }

    /**
     * @param clearPending 是否同时清除推迟的显示请求
     */
    private fun hideTip(clearPending: Boolean) {
        if (clearPending) pendingShow = false
        // pendingShow has already been cleared above, even when the widget is not showing.
        if (!widgetShowing) return
        widgetShowing = false
        widgetToken?.let { playerContainer?.functionWidgetService?.hideWidget(it) }
        widgetToken = null
    }

    /**
     * 孩子模式 UGC 曝光去重（每个 ep_id 只报一次）。
     * epId 为空时不做去重也不记录。
     */
    private fun isDuplicateExposure(): Boolean {
        // Outside kid mode every show is reported, with no dedup.
        if (!isKidMode()) return false
        val epId = playerParams["ep_id"].orEmpty()
        if (epId.isEmpty()) return false
        if (epId == lastReportedEpId) {
            BLog.i(LOG_TAG, "ugc exposure dedup hit, ep_id=$epId already reported, skip")
            return true
        }
        // The ep_id is recorded on its first report; a second show for the same ep_id returns true
        // and is skipped.
        lastReportedEpId = epId
        return false
    }

    /**
     * 控制栏展示中只记录 pending，收起后再显示（避免两者交叉）。
     */
    private fun showTip() {
        if (widgetShowing) return
        // 仅在未设置循环播放策略时显示
        val strategy = TvPreferenceHelper.getPlayLoopStrategy(playerContainer?.context)
        // Any strategy other than 0 suppresses the tip without recording pendingShow, so it is not
        // retried when the bar hides.
        if (strategy != 0) return
        if (controlContainerVisible) {
            // Deferred; the control-bar observer calls showTip again once the bar becomes
            // invisible.
            pendingShow = true
            return
        }
        // block screen 展示中不显示挂件
        val activity = playerContainer?.context as? VideoPlayActivity
        // If the context is not a VideoPlayActivity or has no presenter, the comparison is false
        // and showing continues.
        if ((activity?.presenter as PlayerPresenter?)?.isPlaybackPaused() == true) {
            BLog.i(LOG_TAG, "showTip: block screen listen showing, skip")
            return
        }
        val params = IFunctionContainer.LayoutParams(-1, -2).apply {
            layoutType = 8
        }
        widgetToken = playerContainer?.functionWidgetService
            ?.showWidget(BookingToggle::class.java, params, BookingToggle.GcStats(hintText, titleText))
        // A null token leaves widgetShowing false, so a later progress tick inside the window
        // retries.
        if (widgetToken != null) {
            widgetShowing = true
            // Exposure needs non-empty params; isDuplicateExposure records the ep_id as a side
            // effect.
            if (playerParams.isNotEmpty() && !isDuplicateExposure()) {
                NeuronReportHelper.reportExposure(EVENT_EXPOSURE, playerParams)
            }
        }
    }

    /**
     * 同步框架侧挂件可见状态：孩子模式下挂件可能已被框架隐藏，此时复位 widgetShowing 与 widgetToken。
     */
    private fun syncUgcShowingState() {
        if (!widgetShowing || !isKidMode()) return
        // A missing service counts as not showing, so the state is reset.
        val actuallyShowing = playerContainer?.functionWidgetService?.isShowing(BookingToggle::class.java) ?: false
        if (!actuallyShowing) {
            BLog.i(LOG_TAG, "syncUgcShowingState: widget already dismissed by framework, reset isShowing")
            widgetShowing = false
            widgetToken = null
        }
    }

    private fun applyParams(newHint: String, newTitle: String, countdown: Int, params: Map<String, String>) {
        hintText = newHint
        titleText = newTitle
        // A countdown of 0 or less becomes 1, giving a 1500 ms window.
        countdownSeconds = countdown.coerceAtLeast(1)
        playerParams = params
        hasEpInfo = newHint.isNotEmpty() || newTitle.isNotEmpty()
        syncUgcShowingState()
        // 挂件未显示时清除窗口标记
        if (!widgetShowing) inEndWindow = false
        val token = widgetToken
        // A showing widget gets the new texts through a configuration update instead of being
        // re-shown, so no new exposure is reported.
        if (widgetShowing && token != null) {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                token,
                BookingToggle.GcStats(hintText, titleText)
            )
        }
    }

    /** 孩子模式：参数 mode == kid。 */
    private fun isKidMode() = playerParams["mode"] == "kid"

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    companion object {
        const val LOG_TAG = "SerialNextEpTipService"
        private const val EVENT_EXPOSURE = "ott-platform.ott-recommend.fullscreen-player.next.show"
    }
}
