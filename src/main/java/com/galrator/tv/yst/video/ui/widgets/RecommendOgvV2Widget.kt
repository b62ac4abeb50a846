/*
 * Shows a full-screen overlay card that counts down before playback moves from the current short
 * video to a linked longer entry, and lets the viewer cancel it with Back. bindPlayerContainer
 * binds the tip and recommendation services and registers a control-visibility observer.
 * createContentView inflates the layout and subscribes to the in-top event. onWidgetShow installs
 * the key listener, suppresses panels and posts a card bind that fills text and cover, starts a
 * one-second timer and reports an exposure. Cancelling, leaving the top state or missing card data
 * all end in the recommendation service's reset, and onWidgetDismiss and onRelease undo the
 * listeners, bindings and timer.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.CidResolver
import app.core.FunctionWidget
import app.core.TipService
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.EntranceV2
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.ad.AdPauseTimer
import com.galrator.tv.yst.video.databinding.LayoutRecommendOgvV2Binding
import com.galrator.tv.yst.video.service.JumpMonitor
import com.galrator.tv.yst.video.service.RecOgvV2Service
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * The widget is also the key listener that TipService holds while the widget is shown, and the
 * observer added to playerInTopEvent.
 */
class RecommendOgvV2Widget(context: Context) : AbsFunctionWidget(context), FunctionWidget, PageListShowingListener {
    /**
     * getService() can return null before binding or after unbinding, so every use is null-safe.
     */
    private val playerClient = PlayerServiceManager.Client<RecOgvV2Service>()
    private val widgetClient = PlayerServiceManager.Client<TipService>()
    private var playerContainer: PlayerContainer? = null
    private var playerInTopEvent: UpEvent? = null
    /**
     * Lazy, so the same observer instance is registered in bindPlayerContainer and unregistered in
     * onRelease; a new instance would not match the registered one.
     */
    private val observerLazy: Lazy<ControlVisibleObserver> = lazy { ControlVisibleObserver(this) }
    /**
     * At most one timer runs, because startCountdown cancels the previous one before creating
     * another.
     */
    private var countdownTimer: AdPauseTimer? = null
    /**
     * Set by bindAutoPlayCard and null before that, so computeCountdownSeconds starts from 0 until
     * a card is bound.
     */
    private var entrance: EntranceV2? = null
    private var spmid: String? = null
    private var fromSpmid: String? = null
    /**
     * Assigned in createContentView, which must run before onKey or bindAutoPlayCard touch the
     * views.
     */
    private lateinit var binding: LayoutRecommendOgvV2Binding

    /**
     * Handles only UP and DOWN actions. Back cancels the card, Enter and the left, right and
     * center D-pad keys are swallowed so the player behind the overlay does not act on them, and
     * every other key returns false.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_UP && event.action != KeyEvent.ACTION_DOWN) {
            BLog.e("hecp", "RecOgvWidget 0002")
            return false
        }
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The override is set on both DOWN and UP of Back.
                widgetClient.getService()?.setKeyOverride(true)
                // DOWN is consumed so the cancel work runs once, on release.
                if (event.action != KeyEvent.ACTION_UP) {
                    return true
                }
                playerClient.getService()?.reset()
                ToastHelper.showToastShort(FoundationAlias.getFapp(), "已取消正片播放")
                JumpMonitor.sendUgcJumpReject()
                // 埋点：点击关闭遮罩
                val params = buildReportParams() + mapOf("time" to (binding.tvCountDown.text?.toString() ?: ""))
                com.galrator.tv.yst.report.NeuronReportHelper.reportClick("ott-platform.fullscreen-play.short-to-long-autoplay.0.click", params)
                return true
            }
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER -> {
                return true
            }
        }
        BLog.e("hecp", "RecOgvWidget 0002")
        return false
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            widgetClient
        )
        // If the current params are not TvPlayableParams, both fields hold the string "null"
        // because toString is called on a nullable value.
        this.fromSpmid = this.playerContainer?.videoPlayDirectorService?.let { tvPlayableParamsOf(it) }?.fromSpmid.toString()
        this.spmid = this.playerContainer?.videoPlayDirectorService?.let { tvPlayableParamsOf(it) }?.spmid.toString()
        this.playerContainer?.controlContainerService?.registerControlContainerVisible(getControlVisibleObserver())
        this.playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
            playerClient
        )

    }

    override fun createContentView(context: Context): View {
        binding = LayoutRecommendOgvV2Binding.inflate(LayoutInflater.from(context), null, false)
        // Needs bindPlayerContainer to have run first; otherwise playerInTopEvent stays null and
        // no observer is added.
        playerInTopEvent = playerContainer?.videoPlayDirectorService
            ?.let { tvPlayableParamsOf(it) }?.extraInfoParam?.playerInTopListener
        playerInTopEvent?.addObserver(this)
        return binding.root
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        // The widget stays through screen-mode changes but is dismissed when the video changes or
        // completes. Its show length is one below Long.MAX_VALUE.
        return FunctionWidgetConfig.Builder()
            .persistent(true)
            .dismissWhenVideoChange(true)
            .dismissWhenVideoCompleted(true)
            .dismissWhenScreenModeChange(false)
            .launchType(2)
            .setPriority(16)
            .setShowTimeLength(Long.MAX_VALUE - 1)
            .setChronosLevel(0)
            .build()
    }

    /**
     * Does nothing while the service reports pendingHide. Otherwise true resets the service and
     * false changes nothing.
     */
    override fun isInTopChange(isInTop: Boolean) {
        if (playerClient.getService()?.pendingHide == true) {
            return
        }
        if (isInTop) {
            playerClient.getService()?.reset()
        }
    }

    /**
     * Reverses bindPlayerContainer and createContentView: stops the timer, drops the in-top
     * observer, unbinds both services and unregisters the lazy observer.
     */
    override fun onRelease() {
        countdownTimer?.cancel()
        playerInTopEvent?.removeObserver(this)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
            playerClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            widgetClient
        )
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(getControlVisibleObserver())
    }

    /**
     * Restores the TipService flags that onWidgetShow set and stops the timer, so no tick writes
     * to the views after dismissal.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        countdownTimer?.cancel()
        widgetClient.getService()?.setInnerPlayActive(false)
        widgetClient.getService()?.setPanelSuppressed(false)
        widgetClient.getService()?.removeKeyListener(this)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i("RecOgvWidget", "onWidgetShow")
        widgetClient.getService()?.addKeyListener(this)
        // During projection the card is reset right away, but the bind below is still posted.
        if (playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
                ?.isProjection == true
        ) {
            playerClient.getService()?.reset()
        }
        // Posting defers reading the current card until the root view's queue runs it, after this
        // call returns.
        scheduleCardBind()
        widgetClient.getService()?.setPanelSuppressed(true)

        // Passes isPlayerNotInTop, defaulting to false. A missing event or a false value leaves
        // the card alone, and true resets it.
        isInTopChange(
            playerInTopEvent?.isPlayerNotInTop() ?: false
        )
    }

    override fun getTag(): String = "RecOgvV2Widget"

    private fun getControlVisibleObserver(): ControlVisibleObserver {
        return observerLazy.value
    }

    // 取当前播放参数，要求其为 TvPlayableParams，类型体系不符时直接抛出
    private fun tvPlayableParamsOf(service: IVideosPlayDirectorService): TvPlayableParams? {
        // Compares only the direct superclass. If the check passes, the as? cast still yields null
        // for params of any other class.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return service.currentPlayableParamsV2 as? TvPlayableParams
    }

    // 计算当前倒计时秒数，并用视频剩余时长做上限
    private fun computeCountdownSeconds(): Int {
        // Example: countdown 10, duration 125000 ms and position 120500 ms give 4500 / 1000 = 4,
        // so the result is 4. A duration of 0 returns 10 unchanged.
        val initial = entrance?.countdown ?: 0
        val core = playerContainer?.playerCoreService
        val total = core?.getDuration() ?: 0
        val progress = core?.getCurrentPosition() ?: 0
        return if (total > 0 && progress >= 0) {
            // Integer division truncates, so 999 ms left becomes 0.
            val remainingSec = (total - progress) / 1000
            minOf(remainingSec, initial)
        } else {
            // 无法获取进度时，按初始倒计时启动
            initial
        }
    }

    // 统一拼装公共上报参数
    private fun buildReportParams(): Map<String, String> {
        // Used by both the click and exposure reports. Season and episode ids come from the
        // entrance's jumpUrl, and avid is "null" when the params are not TvPlayableParams.
        val video = playerContainer?.videoPlayDirectorService?.currentVideo
        val playable = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val sectionId = com.galrator.tv.yst.util.getSectionId(video?.extra as? AutoPlayCard)
        val url = entrance?.jumpUrl
        val seasonId = JumpMonitor.parseUrlParam(url, "seasonId")
        val epId = JumpMonitor.parseUrlParam(url, "epId")
        val avid = playable?.avid.toString()
        return mapOf(
            "avid" to avid,
            "seasonid" to seasonId,
            "epid" to epId,
            "from_spmid" to fromSpmid.toString(),
            "spmid" to spmid.toString(),
            "section_id" to sectionId
        )
    }

    // 读取播放器当前autoPlayCard,填充到布局中
    private fun bindAutoPlayCard() {
        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val video = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        if (video is TvPlayableParams) {
            val params = video
        }
        // Without an AutoPlayCard the service is reset and no view is filled.
        if (extra !is AutoPlayCard) {
            playerClient.getService()?.reset()
            return
        }

        playerClient.getService()?.updateFirstShown(true)
        // Only the first element of the resolved pair is checked. A null value stops binding
        // without a reset.
        val core = playerContainer?.let { CidResolver.resolve(it, extra).first }
        if (core == null) {
            return
        }
        // A missing entrance resets the service, but binding continues. Texts become null and the
        // countdown, starting from 0, triggers a second reset.
        if (extra.pgcExt?.entranceV2 == null) {
            playerClient.getService()?.reset()
        }
        entrance = extra.pgcExt?.entranceV2

        var suffix = entrance?.countdownText ?: ""
        // Removes the "{}" placeholder, so "{} s" becomes " s".
        suffix = suffix.replace("{}", "")
        binding.tvCountDownSuffix.text = suffix
        // 仅在计算出的倒计时>0时启动，否则重置
        val initial = computeCountdownSeconds()
        // Zero or less means no playback time is left to count down, so the card is reset instead.
        if (initial > 0) {
            startCountdown(initial)
        } else {
            playerClient.getService()?.reset()
        }
        binding.tvTitle.text = entrance?.title
        binding.tvBackDismissTipPrefix.text = entrance?.cancelTextPrefix
        binding.tvBackDismissTipSuffix.text = entrance?.cancelTextSuffix
        // The same grey drawable serves as placeholder and failure image, with no fade.
        BiliImageLoader.with(binding.root.context)
            .url(entrance?.img)
            .placeholderImageDrawable(
                ColorDrawable(
                    Color.parseColor("#414141")
                )
            )
            .failureImageDrawable(
                ColorDrawable(
                    Color.parseColor("#414141")
                )
            )
            .fadeDuration(0)
            .into(binding.bivCover)
        
        // TV端曝光埋点：展示遮罩层
        val exposureParams = buildReportParams() + mapOf("countdown" to (entrance?.countdown?.toString() ?: ""))
        // "countdown" reports the entrance's configured value, not the value capped by remaining
        // time that is shown on screen.
        com.galrator.tv.yst.report.NeuronReportHelper.reportExposure("ott-platform.fullscreen-play.short-to-long-autoplay.0.show", exposureParams)
    }

    /**
     * Returns the Boolean from View.post, which tells whether the bind was queued.
     */
    private fun scheduleCardBind(): Boolean? {
        // 投递到根视图的消息队列中读取并绑定卡片信息
        return binding.root.post {
            bindAutoPlayCard()
        }
    }

    private fun startCountdown(seconds: Int) {
        countdownTimer?.cancel()

        // Each tick recomputes the seconds from the playback position rather than decrementing a
        // counter, so the shown number follows seeks and pauses.
        countdownTimer = AdPauseTimer(-1, 1, TimeUnit.SECONDS, 0).subscribe {
            binding.tvCountDown.text = computeCountdownSeconds().toString()
        }.finish(CountdownFinishedCallback).also { it.start() }
    }

    /**
     * A single shared callback that only logs when the timer finishes.
     */
    private object CountdownFinishedCallback : Function2<AdPauseTimer, Long, Unit> {
        override fun invoke(timer: AdPauseTimer, value: Long) { BLog.d("RecOgvV2Widget", "Countdown finished") }
    }

    class ControlVisibleObserver(private val widget: RecommendOgvV2Widget) :
        ControlContainerVisibleObserver {
        /**
         * Showing the controls marks the player as in top; hiding them changes nothing.
         */
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            if (visible) {
                widget.playerInTopEvent?.setPlayerNotInTop(false)
            }
        }

    }
}
