/*
 * Decides when a buffering login guide may appear and asks a BlockGuideListener to show or dismiss
 * it, reacting to player events. updatePop stores the pop configuration. Buffering start schedules
 * its lap guide, and render start schedules its often guide, both through scheduleGuide, which
 * posts showGuideTask once at a time. When the task runs, showIfEligible checks player state and
 * the last-shown time kept in preferences before calling tryShowGuide. The control container
 * appearing, a listed widget showing, or a video change cancels the queued task and dismisses any
 * visible guide.
 */
package com.galrator.tv.yst.video.service.blockguide

import app.core.BlockGuideLoginWidget
import app.core.BottomProgressFunctionWidget
import app.core.PlayerPauseWidget
import app.core.PlayerPreparingWidget
import app.core.PlayerProgressTipWidget
import app.core.PlayerUniteTopFunctionWidget
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.video.ui.widgets.ClarityAuditionWidget
import com.galrator.tv.yst.video.ui.widgets.MarketingWidget
import com.galrator.tv.yst.video.ui.widgets.PreviewTipWidget
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvWidget
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.video.ui.widgets.UserRightsWidget
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

internal class BlockGuideLoginObserver(
    private val containerRef: WeakReference<PlayerContainer>,
    private val observer: BlockGuideListener
) : ControlContainerVisibleObserver,
    OnWidgetStateChangeListener, IVideoItemChangeListener,
    IRenderStartObserver, BufferingObserver {
    /**
     * A single Runnable instance lets HandlerThreads.remove cancel it by identity. The guide is
     * set just before posting, and run does nothing while none is set.
     */
    private val showGuideTask = object : Runnable {
        private var pendingGuide: GuideData.BufferLoginGuide? = null
        override fun run() {
            pendingGuide?.let { showIfEligible(it) }
        }

        fun setPendingGuide(guide: GuideData.BufferLoginGuide?) {
            pendingGuide = guide
        }
    }
    /**
     * Posted by cancelPendingGuide, so a guide already on screen is also removed, not just a
     * queued one.
     */
    private val dismissWidgetTask = Runnable {
        observer.dismissGuide()
    }

    /**
     * Source of the lap and often guides. It is replaced by updatePop and cleared on video change,
     * after which nothing is scheduled until a new pop arrives.
     */
    private var pendingPop: GuideData.BufferLoginPop? = null
    /**
     * True from posting until showIfEligible runs or a cancel, so only the first scheduled guide
     * is kept and later requests are dropped.
     */
    private var guideScheduled: Boolean = false
    private var controlContainerVisible: Boolean = false

    /**
     * Resets the flag so the next buffering or render event can schedule again.
     */
    private fun cancelPendingGuide() {
        HandlerThreads.remove(0, showGuideTask)
        HandlerThreads.runOn(0, dismissWidgetTask)
        guideScheduled = false
    }

    /**
     * The interval is in seconds and is compared with epoch seconds. A missing key reads 0, so a
     * never-shown guide passes. Example: interval 3600, last 1000, now 4000 gives 3000, which is
     * not above 3600, so it is skipped; at now 4601 it shows. An interval of 0 or less disables
     * throttling, and times of 0 or less blocks showing entirely.
     */
    private fun showIfEligible(data: GuideData.BufferLoginGuide) {
        if (!observer.isShowing() && canShowGuide() && data.times > 0) {
            val c = containerRef.get() ?: return
            val helper = TvPreferenceHelper.getInstance(c.context) ?: return
            val last = helper.preferencesCommon.getLong(data.key, 0L)
            val now = System.currentTimeMillis() / 1000
            if (data.interval <= 0 || now - last > data.interval) {
                observer.tryShowGuide(data)
            }
        }
        // Cleared whether or not the guide showed, so a refused attempt does not block later
        // scheduling.
        guideScheduled = false
    }

    /**
     * All conditions must hold: control container hidden, landscape fullscreen, not logged in, and
     * not live, ad, fromPage 26 or 27, or flagged not-in-top. If the container is gone, the result
     * is false.
     */
    private fun canShowGuide(): Boolean {
        val container = containerRef.get() ?: return false
        val isFullscreen = container.getControlContainerType() == ControlContainerType.LANDSCAPE_FULLSCREEN
        val notLoggedIn = !BiliAccount.get(FoundationAlias.getFapp()).isLogin
        val p = container.videoPlayDirectorService?.let {
            // TvPlayableParams : Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            // The safe cast yields null for other parameter types, in which case every p-based
            // restriction below counts as passed.
            it.currentPlayableParamsV2 as? TvPlayableParams
        }
        val isLive = p != null && p.isLive
        val isAd = p != null && p.isAd
        val isHomePage = p?.fromPage == 26
        val isDetailPage = p?.fromPage == 27
        val isNotInTop = p != null && p.extraInfoParam?.isPlayerNotInTop == true
        return !controlContainerVisible && isFullscreen && notLoggedIn && !isNotInTop && !isHomePage && !isDetailPage && !isLive && !isAd
    }

    /**
     * Nothing is posted when the core service is unavailable, a third player or cut-in is playing,
     * or a guide is already queued.
     */
    private fun scheduleGuide(delegate: GuideData.BufferLoginGuide, delay: Long) {
        containerRef.get()?.playerCoreService?.let {
            val thirdPlayer = it.isThirdPlayer()
            val cutInPlaying = it.isCutInPlaying()
            if (!thirdPlayer && !cutInPlaying && !guideScheduled) {
                guideScheduled = true
                showGuideTask.setPendingGuide(delegate)
                HandlerThreads.postDelayed(0, showGuideTask, delay)
            }
        }
    }

    /**
     * Copies the times values of the earlier pop's lap and often entries onto the new data, so
     * replacing the config keeps those counts. Passing showOnVideoResume runs the often path at
     * once, as a normal render start would.
     */
    fun updatePop(data: GuideData.BufferLoginPop, showOnVideoResume: Boolean) {
        pendingPop?.let {
            it.lap?.let { oldLap -> data.lap?.times = oldLap.times }
            it.often?.let { oldOften -> data.often?.times = oldOften.times }
        }
        pendingPop = data
        if (showOnVideoResume) {
            onVideoRenderStart(PlayCause.NORMAL)
        }
    }

    override fun onBufferingStart(reason: Int) {
        // Only reasons 6 to 17 inclusive go on to schedule the lap guide.
        if (reason < 6 || reason > 17) {
            BLog.i("BlockGuideLoginService", "onBufferingStart(), ignore buffering reason: $reason")
            return
        }
        pendingPop?.lap?.let {
            // The key chosen here is the preference key showIfEligible reads for the last-shown
            // time. Lap guides always wait a fixed 1000 ms.
            it.key = "sp_guide_lap"
            scheduleGuide(it, 1000)
        }
    }

    override fun onControlContainerVisibleChanged(isShowing: Boolean) {
        // Stored first, because canShowGuide refuses while the container is visible.
        controlContainerVisible = isShowing
        if (isShowing) {
            cancelPendingGuide()
        }
    }

    override fun onVideoItemWillChange(oldItem: CurrentVideoPointer?, newItem: CurrentVideoPointer, info: Video) {
        cancelPendingGuide()
        pendingPop = null
    }

    override fun onVideoRenderStart(cause: PlayCause) {
        super.onVideoRenderStart(cause)
        // Other causes leave any often guide unscheduled.
        if (cause == PlayCause.NORMAL || cause == PlayCause.SWITCH_FRAGMENT) {
            pendingPop?.often?.let {
                it.key = "sp_guide_often"
                val d = it.delay
                // The delay is in seconds: 5 becomes 5000 ms, and 0 or a negative value falls back
                // to 1000 ms.
                scheduleGuide(it, if (d > 0) d * 1000L else 1000)
            }
        }
    }

    override fun onWidgetDismiss(widgetInfo: FunctionWidgetToken) {
        BLog.i("BlockGuideLoginService", "onWidgetDismiss(), ${widgetInfo.clazz.simpleName}")
        // Only the guide widget's own dismissal tells the listener to drop its token and
        // subscription.
        if (widgetInfo.clazz == BlockGuideLoginWidget::class.java) {
            observer.onDismiss()
        }
    }

    override fun onWidgetShow(widgetInfo: FunctionWidgetToken) {
        BLog.i("BlockGuideLoginService", "onWidgetShow(), ${widgetInfo.clazz.simpleName}")
        // The guide widget is excluded so its own appearance does not cancel and dismiss it.
        if (widgetInfo.clazz != BlockGuideLoginWidget::class.java && isGuideWidget(widgetInfo)) {
            cancelPendingGuide()
        }
    }

    companion object {
        // Widgets whose appearance cancels a pending login guide
        private val widgetClasses = arrayOf(
            TicketTipWidget::class.java,
            PreviewTipWidget::class.java,
            MarketingWidget::class.java,
            PlayerPauseWidget::class.java,
            PlayerProgressTipWidget::class.java,
            ClarityAuditionWidget::class.java,
            UserRightsWidget::class.java,
            RecommendOgvWidget::class.java,
            PlayerPreparingWidget::class.java,
            BottomProgressFunctionWidget::class.java,
            PlayerUniteTopFunctionWidget::class.java
        )

        /**
         * Matching uses exact Class equality, so subclasses of the listed widgets do not cancel
         * the guide.
         */
        private fun isGuideWidget(widgetInfo: FunctionWidgetToken) = widgetClasses.contains(widgetInfo.clazz)
    }

    /**
     * Buffering end leaves an already scheduled lap guide in place.
     */
    override fun onBufferingEnd() {
    }

    override fun onAudioRenderStart(cause: PlayCause) {
        super.onAudioRenderStart(cause)
    }
}
