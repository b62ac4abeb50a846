/*
 * Overlays an ad QR code on the playing video, choosing a plain promotion QR view or a link QR
 * view depending on whether the ad data carries link ads. bindPlayerContainer must run first
 * because it stores the player container and registers the key and interaction listeners. Each
 * AdConfiguration creates the QR view on first use and subscribes to playback progress, which is
 * then forwarded to the view. Back presses hide a visible QR; in trigger mode 1 they also count
 * closes on an IO thread and may offer a shield dialog that forbids link ads. onRelease undoes the
 * registrations and cancels any pending close-count job.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.core.FunctionWidget
import app.core.TipService
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.ad.BlueLinkReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.support.ad.AdQrCodeView
import com.galrator.tv.yst.support.ad.IQrCodeView
import com.galrator.tv.yst.support.ad.LinkQrCodeView
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.util.LinkAdCloseStore
import com.vallevan.lib.util.BlueLinkShieldFow
import com.vallevan.lib.util.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * 推广二维码  精细化二维码
 */
class AdQrWidget(context: Context) : AbsFunctionWidget(context), IProgressObserver, FunctionWidget {
    /**
     * Assigned in bindPlayerContainer; every show, report and key path reads it, so binding must
     * happen before the widget is shown.
     */
    private lateinit var playerContainer: PlayerContainer
    private var dynamicInteractService: DynamicInteractService? = null
    private var qrAdService: TipService? = null
    /**
     * Created by the first showAdQr or showLinkQr and never replaced, so a later configuration of
     * the other kind reuses whichever view type was created first.
     */
    private lateinit var currentQrView: IQrCodeView
    /**
     * Taken from the most recent link ad; launchForbidCheck falls back to 7 days and 3 closes when
     * it is null.
     */
    private var linkConfig: AdExt.LinkAdConfig? = null
    /**
     * The QR views are added as children of this FrameLayout.
     */
    override fun createContentView(context: Context): View = FrameLayout(context)

    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)
        // Any other configuration type is ignored when the widget is shown.
        if (configuration is AdConfiguration) {
            showQrForConfig(configuration)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        when (configuration) {
            is AdConfiguration -> {
                showQrForConfig(configuration)
            }
            is VisibilityConfiguration -> {
                applyVisibility(configuration)
            }
        }
    }

    private fun applyVisibility(configuration: VisibilityConfiguration) {
        currentQrView.setVisible(configuration.visible, anim = false)
    }

    private fun showQrForConfig(configuration: AdConfiguration) {
        val adExt = configuration.data
        // A null or empty linkAds list selects the plain promotion QR; only the link variant
        // receives the visible flag.
        if (adExt.linkAds?.isNotEmpty() == true) {
            showLinkQr(
                adExt,
                configuration.visible,
            )
        } else {
            showAdQr(adExt)
        }
        // Registered on every AdConfiguration, so progress keeps flowing to the current view;
        // onRelease removes it.
        playerContainer.playerCoreService.addProgressListener(this)
    }

    override fun onProgressChanged(
        current: Int,
        max: Int,
        secondaryProgress: Int,
        precise: Int,
        percent: Float,
    ) {
        // Only defers to the interface default; the QR view is driven by the three-argument
        // overload.
        super.onProgressChanged(current, max, secondaryProgress, precise, percent)
    }

    override fun onProgressChanged(current: Int, total: Int, percentage: Float) {
        // Passes only the current position; total and percentage are not used.
        currentQrView.onProgressUpdate(current)
    }

    // 推广二维码
    private fun showAdQr(adExt: AdExt) {
        // Creates and attaches the view once, since currentQrView is lateinit.
        if (!::currentQrView.isInitialized) {
            val adQrCodeView = AdQrCodeView(mContext)
            (view as? ViewGroup)?.addView(adQrCodeView)
            currentQrView = adQrCodeView
        }
        currentQrView.initDataAndShow(
            qrCodeData = AdQrCodeView.ShowQrCodeData(
                adExt.jumpUrl,
                adExt.referralPopTime,
                adExt.referralPopActiveTime,
                adExt.referralBgUrl,
                adExt.referralEffectUrl,
                adExt.topText,
                adExt.bottomText,
            ),
            qrListener = object : IQrCodeView.QrListener {
                // Runs when the view reports the QR shown: logs the exposure and notifies ad
                // trackers for jumpUrl, skipping the trackers if VideoPlayerService is
                // unavailable.
                override fun onQrShow() {
                    AdEventHandler.qrExposure(adExt)
                    playerContainer.playerServiceManager.getService(VideoPlayerService::class.java)
                        ?.getAdTrackService()
                        ?.notifyTrackers(adExt.jumpUrl)
                }
            },
        )
    }

    // 精细化二维码
    private fun showLinkQr(
        adExt: AdExt,
        progressShow: Boolean,
    ) {
        if (!::currentQrView.isInitialized) {
            val linkQrCodeView = LinkQrCodeView(mContext)
            (view as? ViewGroup)?.addView(linkQrCodeView)
            this.currentQrView = linkQrCodeView
        }

        // The two lambdas let the view read the live playback position and whether the control
        // panel is showing. The flag is true while link ads are inside the forbid window, which
        // defaults to 3 × 24 × 3600 = 259200 seconds.
        currentQrView.initDataAndShow(
            LinkQrCodeView.LinkQrCodeData(
                adExt.linkAds,
                progressShow,
                LinkAdCloseStore.isLinkForbidden(adExt.linkConfig?.forbidTime ?: 3L * 24 * 3600),
            ),
            object : IQrCodeView.QrListener {
                override fun onQrShow() {
                    reportQrExposure(adExt)
                }
            },
            { playerContainer.playerCoreService.getCurrentPosition() },
            { playerContainer.controlContainerService.isShowing },
        )

        // Stored so that a later back press in launchForbidCheck uses this ad's thresholds.
        linkConfig = adExt.linkConfig
    }

    private fun reportQrExposure(adExt: AdExt) {
        // Nothing is reported when the view has no current QR item.
        val showQr = currentQrView.getCurrentQrItem() ?: return
        if (showQr.enableReport) {
            BlueLinkReportHelper.reportBlueLinkInfo(
                playerContainer,
                showQr.adId,
                showQr.adTitle,
                playerContainer.playerCoreService.getCurrentPosition().toLong(),
            )
        }
        // The link exposure event is sent only for a positive creative id.
        if (adExt.mCreativeId > 0) {
            val extendInfo = Bundle()
            extendInfo.putString("url", showQr.qrUrl)
            extendInfo.putString("qr_pattern", showQr.showStyle.toString())
            // Trigger mode 1 maps to "1"; every other mode maps to "2".
            extendInfo.putString("trigger_type", if (currentQrView.getTriggerMode() == 1) "1" else "2")
            AdEventHandler.linkQrExposure(adExt, extendInfo)
        }

        // 同一广告只上报一次曝光
        val reportKey = "${adExt.mCreativeId}_${adExt.feedPosition}_${showQr.adId}"
        // Seen keys are kept as one '*'-joined string. Example: empty plus key "12_3_45" is stored
        // as "*12_3_45"; adding "12_3_46" gives "*12_3_45*12_3_46", which splits to ["",
        // "12_3_45", "12_3_46"].
        val existReportList = playerContainer.playerSettingService.getString("link_ad_exposure", "").orEmpty()
        // Reports only when this creative, feed position and ad id combination has not been
        // recorded yet.
        if (existReportList.isEmpty() || !existReportList.split("*").contains(reportKey)) {
            val reportMap = mutableMapOf(
                "ad_from" to adExt.adFrom.orEmpty(),
                "aid" to "${adExt.mCreativeId}",
                "request_id" to adExt.mRequestId.orEmpty(),
                "brush" to "${adExt.feedPage}",
                "position" to "${adExt.feedPosition}",
                "avid" to adExt.video?.avid?.toString().orEmpty(),
                "sales_type" to adExt.salesType.orEmpty(),
                "ott_request_id" to adExt.inlineRequestId.orEmpty(),
                "url" to showQr.qrUrl,
                "qr_pattern" to showQr.showStyle.toString(),
                "trigger_type" to if (currentQrView.getTriggerMode() == 1) "1" else "2",
                "spmid" to (playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.spmid ?: ""),
            )
            NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.inline-qr-code.show", reportMap)
            // Appends the key after reporting, so repeat exposures of the same combination are
            // skipped, including on later plays.
            playerContainer.playerSettingService.putString("link_ad_exposure", "$existReportList*$reportKey")
        }
    }

    /**
     * While the QR is visible, both down and up of BACK are consumed so neither reaches other
     * handlers; hiding and the close count happen only on ACTION_UP. Other keys, or BACK with the
     * QR hidden, return false.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentQrView.isVisible()) {
                if (event.action == KeyEvent.ACTION_UP) {
                    if (currentQrView.getTriggerMode() == 1) {
                        launchForbidCheck()
                    }
                    currentQrView.setVisible(visible = false, anim = true)
                }
                return true
            }
        }
        return false
    }

    /**
     * Kept so that onRelease can cancel a close-count check still running.
     */
    private var forbidJob: Job? = null
    private fun launchForbidCheck() {
        // Launched in the player lifecycle owner's scope; when there is no owner, nothing runs and
        // forbidJob stays null.
        this.forbidJob = playerContainer.playerParams.playerLifecycleOwner?.lifecycleScope?.launch {
            // The close-count store is incremented and read off the main thread, counting closes
            // inside the condition window.
            val closeTime = withContext(Dispatchers.IO) {
                // 查询时长 默认7天
                LinkAdCloseStore.addAndGetCloseCount(linkConfig?.conditionTime ?: (7L * 24 * 3600))
            }
            BLog.i(tag, "showForbidWidget closeTime $closeTime")
            // 触发次数 默认3次
            if (closeTime >= (linkConfig?.closeTime ?: 3L)) {
                // Confirming marks the view forbidden and records the forbid time; dismissing
                // clears the close data, so counting restarts from zero.
                BlueLinkShieldFow.showBlueLinkShield(
                    playerContainer = playerContainer,
                    progress = playerContainer.playerCoreService.getCurrentPosition().toLong(),
                    adId = currentQrView.getCurrentQrItem()?.adId ?: 0L,
                    onOkClicked = {
                        currentQrView.updateQrForbid(true)
                        // 禁止天数 默认3天
                        LinkAdCloseStore.recordForbidLinkTime()
                        BLog.i(tag, "updateForbidLinkAd")
                    },
                    onDismiss = {
                        LinkAdCloseStore.clearCloseData()
                    },
                )
            }
        }
    }

    /**
     * Hides the whole widget while a top view controller is shown and restores it when that
     * controller goes away.
     */
    private val interactListener = object : IDynamicInteractListener {
        override fun onTopViewControllerChanged(show: Boolean, viewControllerName: String?) {
            view.setVisible(!show)
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // The interaction listener is registered only when the container uses dynamic interaction.
        if (playerContainer.useDynamicInteract()) {
            dynamicInteractService =
                playerContainer.playerServiceManager.getService(DynamicInteractService::class.java)
            dynamicInteractService?.addInteractListener(interactListener)
        }

        qrAdService = playerContainer.playerServiceManager.getService(TipService::class.java)
        // Registering as a key listener is what routes back presses into onKey.
        qrAdService?.addKeyListener(this)
        this.playerContainer = playerContainer
    }

    override fun getTag(): String
        = "AdQrWidget"

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder = FunctionWidgetConfig.Builder()
        // Marks the widget as persistent.
        builder.persistent(true)
        builder.setChronosLevel(1)
        return builder.build()
    }

    /**
     * Reverses the registrations made in bind and show and cancels any pending close-count job.
     */
    override fun onRelease() {
        currentQrView.stopShowQr()
        playerContainer.playerCoreService.removeProgressListener(this)
        dynamicInteractService?.removeInteractListener(interactListener)
        qrAdService?.removeKeyListener(this)
        forbidJob?.cancel()
    }

    class AdConfiguration(
        val data: AdExt,
        val visible: Boolean = true,
    ) : Configuration() {
        /**
         * Always reports a difference, so every new configuration is delivered even when its data
         * is the same.
         */
        override fun different(other: Configuration): Boolean = true
    }

    class VisibilityConfiguration(
        val visible: Boolean,
    ) : Configuration() {
        /**
         * Always reports a difference, so each visibility change reaches applyVisibility.
         */
        override fun different(other: Configuration): Boolean = true
    }
}
