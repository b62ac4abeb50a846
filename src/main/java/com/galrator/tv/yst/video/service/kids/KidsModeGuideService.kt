package com.galrator.tv.yst.video.service.kids

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.mask.KidsReportFlush2Action
import com.galrator.tv.yst.video.mask.KidsReportFlush3Action
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * Shows the kids-mode guide window of the guide data once per item, when playback reaches the
 * window's start_pop_time (seconds). Entering goes to child mode: directly for a signed-in user,
 * otherwise through sign-in (request code 19984, finished by the cover mask's activity result).
 */
class KidsModeGuideService(private val containerRef: WeakReference<PlayerContainer>) {

    private var window: GuideData.KidsModeGuideWindow? = null
    private var snapshot: KidsModeGuideReporter.GuideSnapshot? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var shown = false

    private val progressObserver = object : IProgressObserver {
        override fun onProgressChanged(adjustedPosition: Int, duration: Int, percent: Float) {
            val pending = window ?: return
            if (adjustedPosition >= pending.startPopTime * 1000L) {
                showWindow(pending)
            }
        }
    }

    fun onGuideData(data: GuideData) {
        val guideWindow = data.modeSwitchWindow
        // A second response for the same item does not show the window again.
        if (guideWindow == null || shown) return
        window = guideWindow
        val coreService = containerRef.get()?.playerCoreService ?: return
        // Removed first, so a second response does not register the observer twice.
        coreService.removeProgressListener(progressObserver)
        coreService.addProgressListener(progressObserver)
    }

    private fun showWindow(guideWindow: GuideData.KidsModeGuideWindow) {
        val container = containerRef.get() ?: return
        container.playerCoreService.removeProgressListener(progressObserver)
        window = null
        shown = true
        val layoutParams = IFunctionContainer.LayoutParams(-2, -2)
        layoutParams.setLayoutType(IFunctionContainer.LayoutParams.LAYOUT_RIGHT or IFunctionContainer.LayoutParams.LAYOUT_BOTTOM)
        layoutParams.setFunctionType(0)
        val configuration = KidsModeGuideWidget.GuideConfiguration(
            guideWindow,
            { onEnterClick(guideWindow) },
            { reason -> onWindowDismiss(reason) }
        )
        widgetToken = container.functionWidgetService.showWidget(KidsModeGuideWidget::class.java, layoutParams, configuration)
        if (widgetToken == null) return
        KidsModeGuideReporter.reportWindowExposure(container, guideWindow)
        snapshot = KidsModeGuideReporter.createSnapshot(container, guideWindow).also {
            KidsModeGuideReporter.reportShow(it)
        }
    }

    private fun onEnterClick(guideWindow: GuideData.KidsModeGuideWindow) {
        val container = containerRef.get() ?: return
        KidsModeGuideReporter.reportWindowClick(container, guideWindow, 1)
        val reportSnapshot = snapshot ?: KidsModeGuideReporter.createSnapshot(container, guideWindow)
        val context = container.context ?: return
        if (BiliAccount.get(context).isLogin) {
            HomeModeStorage.switchToChildMode(
                KidsReportFlush3Action(reportSnapshot),
                KidsReportFlush2Action(reportSnapshot),
                WeakReference(context),
                7,
                CLICK_EVENT_ID,
                reportSnapshot.fromSpmid
            )
            return
        }
        GuideClickTracker.onClick(reportSnapshot, CLICK_EVENT_ID, reportSnapshot.fromSpmid)
        val activity = TvUtils.getWrapperActivity(context) ?: return
        AccountHelper.login(
            activity,
            RequestCodePool.REQUEST_CODE_KIDS_GUIDE_LOGIN,
            "ott-player.ott-play.0.0",
            fromSpmid = reportSnapshot.fromSpmid,
            spmId = CLICK_EVENT_ID
        )
    }

    private fun onWindowDismiss(reason: KidsModeGuideWidget.DismissReason) {
        BLog.i(TAG, "kids guide dismissed: $reason")
        if (reason == KidsModeGuideWidget.DismissReason.MANUAL_BACK) {
            val position = containerRef.get()?.playerCoreService?.getCurrentPosition() ?: 0
            KidsModeGuideReporter.reportCloseManual(snapshot, (position / 1000).toString())
        }
        // EXTERNAL means the widget is already going away.
        if (reason != KidsModeGuideWidget.DismissReason.EXTERNAL) {
            dismissGuide()
        }
    }

    /**
     * Hides the window; the item keeps counting as shown.
     */
    fun dismissGuide() {
        val token = widgetToken ?: return
        widgetToken = null
        containerRef.get()?.functionWidgetService?.hideWidget(token)
    }

    /**
     * Forgets the previous item's window, so the next item may show its own.
     */
    fun clearLastParams() {
        containerRef.get()?.playerCoreService?.removeProgressListener(progressObserver)
        window = null
        snapshot = null
        shown = false
    }

    /**
     * Hides the window and forgets everything (player stop, or an item that can't show it).
     */
    fun clearState() {
        dismissGuide()
        clearLastParams()
    }

    companion object {
        private const val TAG = "KidsModeGuideService"
        private const val CLICK_EVENT_ID = "ott-platform.fullscreen-play.kids.guide.click"
    }
}
