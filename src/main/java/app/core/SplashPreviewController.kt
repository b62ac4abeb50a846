/*
 * Previews a fetched splash ad and reports what happens to it. startPreview2 initializes
 * fetchState. startPreview then takes the hit ad, or clears state and returns false when there is
 * none, and renderPreview builds the view host, rewrites some card types and shows the ad or a QR
 * code. Host callbacks and key presses become reports through AdEventHandler, SplashAdReporter and
 * SplashAdReporter2, mostly built from a Bundle of ids plus the trackId read from fetchState. Card
 * types "161" and "162" take their own Bundle-based report path. destroyAd resets the
 * SplashFetchState class, not the fetchState instance.
 */
package app.core

import android.os.Bundle
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.ad.IPreviewView
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.ad.SplashAdController
import com.galrator.tv.yst.ad.bili.resource.SplashAdFetcher
import com.galrator.tv.yst.ad.player.AbstractSplashPlayer
import com.galrator.tv.yst.ad.ui.SplashAdView
import com.galrator.tv.yst.api.splash.SplashAdReport
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.util.SplashAdStore
import kotlin.math.abs
import tv.danmaku.android.log.BLog

/**
 * 开屏广告预览控制器
 * 负责开屏广告的预览逻辑
 */
class SplashPreviewController : SplashAdController() {
    
    /**
     * Returned by getTag and used as the BLog tag for this class.
     */
    private val tag: String = "BiliPreviewController"
    override fun getTag(): String = tag
    /**
     * Passed as the source argument to the click, skip, end and exposure reports and to the play
     * result.
     */
    private val source: String = "bili"

    /**
     * getAd() returns the fetched item. Its hitResult supplies the ad and trackId, and its
     * splashRequestId feeds inventory reports.
     */
    private val fetchState = SplashFetchState()

    /**
     * Reports only for ads whose isOnline is true. Callers pass 3 on preview failure and 2 on
     * exposure.
     */
    private fun reportOnlineSplashFail(reason: Int) {
        if (splashAd?.isOnline == true) {
            AdEventHandler.onlineSplashFail(splashAd, reason)
        }
    }

    /**
     * Called from onPreviewFailed and when renderPreview finds no ad view. It sends the play
     * result with whether the video file exists, the store flag for that file and the trackId.
     */
    private fun playSplashVideo() {
        reportOnlineSplashFail(3)
        val result = AbstractSplashPlayer.SplashPlayResult(splashAd, TvUtils.fileIsExists(splashAd?.videoPath),
                                                           0, 3,
                                                           source, SplashAdStore.shared.getFlagForFile(splashAd?.videoPath),
                                                           fetchState.getAd()?.hitResult?.trackId
        )
        SplashAdReporter2.reportPlay(result)
    }

    /**
     * Builds the click report used for card types 161 and 162. show_time falls back to 0 without a
     * timer. click_type is "1" only when the ad can go to a page. A missing track, card type or
     * material is written as "".
     */
    private fun reportSplashClick() {
        val trackId = fetchState.getAd()?.hitResult?.trackId
        val clickType = if (splashAd?.canGotoPage() == true) "1" else "0"
        val ext = Bundle()
        ext.putString("show_time", (adTimer?.consumeTime() ?: 0).toString())
        ext.putString("splash_request_id", splashAd?.splashRequestId)
        ext.putString("request_id", splashAd?.requestId)
        ext.putString("track_id", trackId ?: "")
        ext.putString("creative_id", splashAd?.id?.toString())
        ext.putString("card_type", splashAd?.cardType ?: "")
        ext.putString("ads_phase", "1")
        ext.putString("click_type", clickType)
        ext.putString("material_type", "21")
        ext.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        ext.putString("top_speed", BiliConfig.getTopSpeed())
        ext.putString("material_id", splashAd?.videoUrl ?: "")
        AdEventHandler.splashClick(splashAd, ext)
    }

    /**
     * Carries the same fields as the click report except show_time and click_type.
     */
    private fun reportSplashExposure() {
        val trackId = fetchState.getAd()?.hitResult?.trackId
        val ext = Bundle()
        ext.putString("splash_request_id", splashAd?.splashRequestId)
        ext.putString("request_id", splashAd?.requestId)
        ext.putString("creative_id", splashAd?.id?.toString())
        ext.putString("track_id", trackId ?: "")
        ext.putString("card_type", splashAd?.cardType ?: "")
        ext.putString("ads_phase", "1")
        ext.putString("material_type", "21")
        ext.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        ext.putString("top_speed", BiliConfig.getTopSpeed())
        ext.putString("material_id", splashAd?.videoUrl ?: "")
        AdEventHandler.splashExposure(splashAd, ext)
    }

    /**
     * Builds the same Bundle as reportSplashExposure but sends it as an inventory exposure.
     */
    private fun reportInventoryExposure() {
        val trackId = fetchState.getAd()?.hitResult?.trackId
        val ext = Bundle()
        ext.putString("splash_request_id", splashAd?.splashRequestId)
        ext.putString("request_id", splashAd?.requestId)
        ext.putString("creative_id", splashAd?.id?.toString())
        ext.putString("track_id", trackId ?: "")
        ext.putString("card_type", splashAd?.cardType ?: "")
        ext.putString("ads_phase", "1")
        ext.putString("material_type", "21")
        ext.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        ext.putString("top_speed", BiliConfig.getTopSpeed())
        ext.putString("material_id", splashAd?.videoUrl ?: "")
        AdEventHandler.splashInventoryExposure(splashAd, ext)
    }

    /**
     * 播放时长上报：开始播放、播放3s、5s时分别上报
     */
    private fun reportPlaySecond(second: Int) {
        val trackId = fetchState.getAd()?.hitResult?.trackId
        // Only 0, 3 and 5 map to event codes. Any other value returns before a Bundle is built, so
        // reportPlaySecond(4) sends nothing.
        val eventCode = when (second) {
            0 -> "video_play"
            3 -> "video_play_3s"
            5 -> "video_play_5s"
            else -> return
        }
        val ext = Bundle()
        // Stored as a Long in milliseconds, so 3 becomes 3000.
        ext.putLong("show_time", second * 1000L)
        ext.putString("request_id", splashAd?.requestId)
        ext.putString("track_id", trackId ?: "")
        ext.putString("creative_id", splashAd?.id?.toString())
        ext.putString("card_type", splashAd?.cardType ?: "")
        ext.putString("ads_phase", "1")
        ext.putString("material_type", "21")
        ext.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        ext.putString("top_speed", BiliConfig.getTopSpeed())
        ext.putString("material_id", splashAd?.videoUrl ?: "")
        AdEventHandler.splashPlaySecond(splashAd, eventCode, ext)
    }

    /**
     * super runs first and then fetchState is initialized. startPreview, isFetchAdEnd and every
     * reporter read fetchState afterwards.
     */
    override fun startPreview2(params: IPreviewView?, quietMode: Boolean) {
        super.startPreview2(params, quietMode)
        this.fetchState.init()
    }

    /**
     * Enter on card type 161 or 162 sends the Bundle click report. Any other Enter press, and
     * every other key, sends splashClick with the keycode and consumed show time. Enter then also
     * reports an ad click, while any other key reports a skip click.
     */
    override fun handleKeyAction(keycode: Int, actionPair: Pair<Int, Boolean>) {
        when {
            TvUtils.isKeycodeEnter(keycode) -> {
                if (splashAd?.cardType == "161") {
                    reportSplashClick()
                } else if (splashAd?.cardType == "162") {
                    reportSplashClick()
                } else {
                    AdEventHandler.splashClick(splashAd, keycode, consumeShowTime())
                }
                val trackId = fetchState.getAd()?.hitResult?.trackId
                if (TvUtils.isKeycodeEnter(keycode)) {
                    SplashAdReporter.reportAdClick(splashAd, source, trackId, actionPair, keycode)
                } else {
                    SplashAdReporter.reportSkipClick(splashAd, source, trackId, actionPair, keycode)
                }
            }

            else -> {
                AdEventHandler.splashClick(splashAd, keycode, consumeShowTime())
                val trackId = fetchState.getAd()?.hitResult?.trackId
                SplashAdReporter.reportSkipClick(splashAd, source, trackId, actionPair, keycode)
            }
        }
    }

    override fun releaseResources() {
        if (splashAd != null) {
            // The end report is sent only while the host says the ad is playing.
            if (adHost?.isAdPlaying() == true) {
                val end = if (isNeedInline()) { // 是inline视频
                    val inline: CounterPair? = adHost?.adSurface
                    // For example, second 9800 and first 10000 differ by 200, which is under 500,
                    // so the ad counts as finished. If both values are missing, they fall back to
                    // 1000 and 0 and the ad does not count as finished.
                    abs((inline?.second ?: 1000) - (inline?.first ?: 0)) < 500 // 少于500毫秒就认为播完
                } else {
                    // Without a timer, end is null.
                    adTimer?.isCountDownEnd()
                }
                // The position reported is the larger of the surface's second value and the host's
                // ad state, each 0 when absent.
                SplashAdReporter.reportAdEnd(splashAd, source,
                                             fetchState.getAd()?.hitResult?.trackId,
                                             (adHost?.adSurface?.second ?: 0).coerceAtLeast(adHost?.getAdState() ?: 0),
                                             end
                )
            }
        }
    }

    override fun onPreviewFailed() {
        playSplashVideo()
    }

    override fun isFetchAdEnd(): Boolean {
        return fetchState.isReady()
    }

    /**
     * creativeId is "" when there is no ad, and adFrom is always "sy".
     */
    override fun getSplashAdReport(): SplashAdReport {
        val report = SplashAdReport()
        report.creativeId = splashAd?.creativeId?.toString() ?: ""
        report.adFrom = "sy"
        return report
    }

    /**
     * Card types are rewritten in place on the ad object. A background launch turns 60, 161 and
     * 162 into 61, and child mode turns 60 into 61. The host created below therefore already sees
     * the new type.
     */
    override fun renderPreview(adData: SplashAd) {
        setKeyHandlingEnabled(true)
        if (isBgLaunch && adData.cardType == "60") {
            adData.cardType = "61"
            BLog.i(tag, "bgLaunch transform adData $adData")
        } else if (isBgLaunch && (adData.cardType == "161" || adData.cardType == "162")) {
            adData.cardType = "61"
            BLog.i(tag, "bgLaunch topLiveOrVideo transform adData $adData")
        } else if (BiliConfig.isChildMode() && adData.cardType == "60") {
            adData.cardType = "61"
            BLog.i(tag, "childMode transform adData $adData")
        }
        // The host and view are built once and reused on later renders. Without an ad root view,
        // the failure is reported and the preview ends.
        if (adHost == null) {
            val adRoot = previewView?.getAdView()
            if (adRoot == null) {
                playSplashVideo()
                endPreview(true)
                BLog.i(tag, "realPreview view is null")
                return
            }
            adView = SplashAdView(adRoot)
            adHost = PreviewParams(adData.cardType, source,
                                   fetchState.getAd()?.hitResult?.trackId, fetchState.getAd()?.splashRequestId)
            adHost?.attachAdView(adView?.view)
        }
        adHost?.addStateListener(this)
        adHost?.showSplashAd(adData, previewView?.getActivity())
        // Special and picture ads, and normal ads under child lock, show a QR code with this
        // controller as callback. Otherwise previewing is set only when the preview view does not
        // switch to the feed region.
        if (adData.isSpecialType() || adData.isPictureType() || (adData.isNormal() && ChildModeManager.isChildLock())) {
            adView?.showQrCode(adData, this)
        } else if (previewView?.switchFeedRegion() != true) {
            setPreviewing(true)
        }
    }

    /**
     * Returns whether an ad is being previewed. The acquire status is reported on every call, even
     * when the item is null.
     */
    override fun startPreview(): Boolean {
        val item = fetchState.getAd()
        SplashAdReporter2.reportAcquireStatus(item)
        splashAd = item?.hitResult?.hitAd
        BLog.i(tag, "startPreview adData: $splashAd, isTopLive=${splashAd?.isTopLive()}, " +
                "isTopVideo=${splashAd?.isTopVideo()}, inlineCard=${splashAd?.inlineCard != null}")
        // With no hit ad, keys and previewing are turned off, inventory is reported by request id,
        // the shared fetch state is reset and false is returned.
        if (splashAd == null) {
            setKeyHandlingEnabled(false)
            setPreviewing(false)
            val requestId = item?.splashRequestId
            AdEventHandler.splashInventoryExposure(requestId)
            SplashAdReporter.reportSplashInventoryShow(requestId)
            SplashFetchState.reset()
            return false
        }
        previewAd(splashAd!!)
        return true
    }

    /**
     * Completion is reported only for normal ads, before super runs.
     */
    override fun onSplashEnd() {
        if (splashAd?.isNormal() == true) {
            AdEventHandler.splashPlayComplete(splashAd, consumeShowTime())
        }
        super.onSplashEnd()
    }

    private fun consumeShowTime(): Long = adTimer?.consumeTime() ?: 0

    /** The ad players call onShow when the ad video completes and onHide when it fails. */
    override fun onShow() = onVideoCompleted()

    override fun onHide() = onVideoError()

    /**
     * Card types 161 and 162 send the Bundle inventory report; the others send only the request
     * id.
     */
    override fun onExposure() {
        reportOnlineSplashFail(2)
        if (splashAd?.cardType == "161" || splashAd?.cardType == "162") {
            reportInventoryExposure()
        } else {
            AdEventHandler.splashInventoryExposure(fetchState.getAd()?.splashRequestId)
        }
        super.onExposure()
    }

    /**
     * For online ads, logMd5 is the resource URL only for picture ads, and the video flag is true
     * when videoPath is non-empty. The store counter is then incremented for the video path and
     * id.
     */
    override fun onEvent(info: CounterPair) {
        super.onEvent(info)
        if (splashAd?.isOnline == true) {
            val logMd5 = if(splashAd?.isPictureType() == true) splashAd?.resourceUrl else null
            AdEventHandler.onlineSplashPlay(splashAd, !splashAd?.videoPath.isNullOrEmpty(), logMd5)
        }
        if (splashAd?.cardType == "161" || splashAd?.cardType == "162") {
            reportSplashExposure()
            reportPlaySecond(0)
        } else {
            AdEventHandler.splashExposure(splashAd)
        }
        SplashAdStore.shared.incrementCounter(splashAd?.videoPath, splashAd?.id)
        SplashAdReporter.reportAdExposure(splashAd, source, fetchState.getAd()?.hitResult?.trackId)
    }

    override fun destroyAd() {
        // The class-level fetch state is reset only when the controller is not already destroyed
        // and an ad was assigned.
        if (!isDestroyed() && splashAd != null) {
            SplashFetchState.reset()
        }
        super.destroyAd()
    }

    override fun pauseAd() {
        adHost?.stopAd()
    }

    override fun onQrShow() {
        AdEventHandler.qrExposure(splashAd)//二维码曝光
    }

    /**
     * Only inline ads hand back the hit result; every other ad gets null.
     */
    override fun getInsertAd(): SplashAdFetcher.HitAdResult? {
        return if (isNeedInline()) {
            fetchState.getAd()?.hitResult
        } else {
            null
        }
    }

    override fun onCountDown(totalTime: Int, countDown: Int, isEnd: Boolean) {
        if (splashAd?.cardType == "161" || splashAd?.cardType == "162") {
            // Only countdown values 3 and 5 send a report, so a countdown of 4 sends nothing.
            // super runs in every case.
            if (countDown == 3 || countDown == 5) {
                reportPlaySecond(countDown)
            }
        }
        super.onCountDown(totalTime, countDown, isEnd)
    }
}
