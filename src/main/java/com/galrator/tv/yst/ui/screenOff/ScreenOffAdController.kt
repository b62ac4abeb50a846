/*
 * Drives a screen-off flow for TV activities: it keeps the screen awake for a configured time and,
 * after a configured idle delay, asks the server for a screen-off ad for the visible page, then
 * opens a gallery route or reports ad inventory. The switch from SplashAdStore's screenOffFlow
 * turns the page-visibility and activity lifecycle listeners on or off. Page changes and key
 * events restart two timers on the shared handler: queryAdTask, which leads to a query, and
 * clearFlagTask, which drops FLAG_KEEP_SCREEN_ON. The state field records which of the query
 * stages is pending, so clearState knows what to undo.
 */
package com.galrator.tv.yst.ui.screenOff

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.WindowManager
import app.core.CarouselAdReporter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.opd.app.core.utils.ThreadUtils
import com.bilibili.pvtracker.IPage
import com.bilibili.pvtracker.PageStateManager
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.YstPrimaryApiServices
import com.galrator.tv.yst.api.screenoff.ScreenOffAd
import com.galrator.tv.yst.introduction.IntroductionHelper
import com.galrator.tv.yst.support.ad.IScreenOffAdControl
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.support.tracer.BaseActivityLifecycleCallbacks
import com.galrator.tv.yst.util.SplashAdStore
import com.vallevan.lib.route.schemeUri
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class ScreenOffAdController : IScreenOffAdControl {
    private val logTag = "ScreenOffAdController"
    private val handler: Handler = HandlerThreads.getHandler(0)
    private var screenOnEnabled: Boolean? = null
    /**
     * 0 means nothing pending, delayedState means queryAdTask is posted, and requestingState means
     * adCall was enqueued.
     */
    private var state = 0
    private val delayedState = 1
    private val requestingState = 2
    private var adCall: BiliCall<GeneralResponse<ScreenOffAd>>? = null
    /**
     * Keep-awake duration in milliseconds, read only when refreshTime is true; zero or less turns
     * the keep-awake behaviour off.
     */
    private var keepScreenOnTime = 0L

    /**
     * Undoes only the stage recorded in state, either removing the posted task or cancelling the
     * call, so the next delayQueryAd starts from nothing pending.
     */
    private fun clearState() {
        if (state == 0) return
        if (state == delayedState) {
            handler.removeCallbacks(queryAdTask)
        } else if (state == requestingState) {
            adCall?.cancel()
        }
        state = 0
    }

    private fun clearKeepScreenOn() {
        val activity = ActivityStackManager.getInstance().topActivity
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private val queryAdTask = Runnable {
        queryAd()
    }

    /**
     * Both values are used as postDelayed delays, so the stored times are in milliseconds.
     */
    private fun delayQueryAd() {
        handler.postDelayed(queryAdTask, SplashAdStore.shared.getScreenOffAdTime())
        state = delayedState
    }

    /**
     * Counts activities between start and stop, so the stored time is re-read only when the app
     * comes to the foreground; starting A then B reads it once and leaves the count at 2.
     */
    private var startedActivityCount = 0

    private val lifecycleCallbacks = object : BaseActivityLifecycleCallbacks() {
        override fun onActivityStarted(activity: Activity) {
            // The first started activity refreshes the keep-screen-on time
            keepScreenOn(activity, startedActivityCount == 0)
            startedActivityCount++
        }

        override fun onActivityStopped(activity: Activity) {
            ThreadUtils.runOnUIThread { activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
            startedActivityCount--
        }
    }
    private val clearFlagTask = Runnable {
        clearKeepScreenOn()
    }

    /**
     * Each newly visible page resets the idle countdown before an ad query.
     */
    private val pageVisibleListener = object : PageStateManager.PageVisibleListener {
        override fun onPageVisible(page: IPage) {
            restartDelay()
        }
    }

    // Runs after all listeners and tasks above are initialized
    init {
        observeSwitch()
    }

    /**
     * With a time of 600000, the flag is added on the UI thread and clearFlagTask is posted 600000
     * ms later.
     */
    private fun keepScreenOn(activity: Activity?, refreshTime: Boolean) {
        if (refreshTime) {
            keepScreenOnTime = SplashAdStore.shared.getScreenOffTime()
            BLog.i(logTag, "keepScreenOnTime $keepScreenOnTime")
        }
        if (keepScreenOnTime > 0) {
            ThreadUtils.runOnUIThread { activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
            delayKeepScreenOff()
        }
    }

    private fun setListenersEnabled(enabled: Boolean) {
        BLog.i(logTag, "initListener old: $screenOnEnabled new: $enabled")
        // screenOnEnabled starts as null, so the first call always registers or unregisters;
        // repeated values are ignored, which stops listeners being registered twice.
        if (screenOnEnabled == enabled) return
        if (enabled) {
            PageViewTracker.registerPageVisibleListener(pageVisibleListener)
            FoundationAlias.getFapp().registerActivityLifecycleCallbacks(lifecycleCallbacks)
            keepScreenOn(ActivityStackManager.getInstance().topActivity, true)
        } else {
            PageViewTracker.unregisterPageVisibleListener(pageVisibleListener)
            FoundationAlias.getFapp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            // The disable path cancels every pending task and clears the flag, so nothing fires
            // once the switch is off.
            clearState()
            handler.removeCallbacks(clearFlagTask)
            clearKeepScreenOn()
        }
        screenOnEnabled = enabled
    }

    private fun observeSwitch() {
        val config = SplashAdStore.shared.screenOffFlow.value
        setListenersEnabled(config.enableScreenOff)
        // The current value is applied synchronously first; if the collector delivers that same
        // value again, the equality guard makes it a no-op.
        MainScope().launch {
            SplashAdStore.shared.screenOffFlow.collect {
                setListenersEnabled(it.enableScreenOff)
            }
        }
    }

    /**
     * Runs on the handler's thread once the idle delay expires.
     */
    private fun queryAd() {
        val page = PageViewTracker.getCurrentVisiblePage()
        val pageSpmid = page?.getPageSpmid()
        val enableAd = page?.enableScreenOffAd() == true
        BLog.i(logTag, "queryAd page $page pageSpmid $pageSpmid enableAd $enableAd")
        // With no spmid the query chain stops until a page change or key event calls restartDelay.
        if (pageSpmid.isNullOrEmpty()) {
            return
        }
        if (enableAd && IntroductionHelper.isPrivacyPopAgreed()) {
            val client = ServiceGenerator.createService(YstPrimaryApiServices::class.java)
            val mac = HwIdHelper.getWireMacAddr()
            val macWifi = HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())
            // Without a logged-in account an empty access key is sent.
            val accessKey = BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: ""
            adCall = client.queryScreenOffAd(mac, macWifi, pageSpmid, accessKey)
            adCall?.enqueue(object : BiliApiDataCallback<ScreenOffAd>() {
                override fun onDataSuccess(ad: ScreenOffAd?) {
                    BLog.i(logTag, "queryAd onDataSuccess pageSpmid $pageSpmid hasAdInventory ${ad?.hasAdInventory} pictureList ${ad?.pictureList}")
                    // An ad with inventory is only reported; the gallery opens only when there is
                    // no inventory flag and the picture list is not empty.
                    if (ad?.hasAdInventory == true) {
                        CarouselAdReporter.reportInventoryExposure(page.getPageSpmid())
                    } else if (!ad?.pictureList.isNullOrEmpty() && ad != null) {
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/screenOffGallery"))
                            .extras {
                                val bundle = Bundle()
                                bundle.putParcelable("gallery_data", ad)
                                put("gallery_bundle", bundle)
                                put("from_spmid", page.getPageSpmid())
                            }.build())
                    }
                }

                override fun onError(t: Throwable?) {
                    BLog.i(logTag, "queryAd onError $t")
                }

            })
            state = requestingState
        } else if (page?.isPollPlayState() == true) {
            delayQueryAd()
        }
    }

    /**
     * Clearing first keeps at most one queryAdTask or request in flight.
     */
    private fun restartDelay() {
        clearState()
        delayQueryAd()
    }

    /**
     * Removing before posting restarts the timer from now, so each call pushes the clear time back
     * by the full duration.
     */
    private fun delayKeepScreenOff() {
        if (keepScreenOnTime > 0) {
            handler.removeCallbacks(clearFlagTask)
            handler.postDelayed(clearFlagTask, keepScreenOnTime)
        }
    }

    /**
     * A null switch counts as off. Key input only postpones the flag clear; it does not add the
     * flag again once it has been cleared.
     */
    override fun onKeyEventTrigger(event: KeyEvent?) {
        if (screenOnEnabled == true) {
            restartDelay()
            delayKeepScreenOff()
        }
    }
}
