package com.galrator.tv.yst.video.mask

import android.app.Activity
import android.content.Context
import app.core.PlaybackCallback
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.datasource.AutoPlayerDataSource
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.service.kids.GuideClickTracker
import com.galrator.tv.yst.video.service.kids.KidsModeGuideReporter
import com.galrator.tv.yst.video.service.kids.KidsModeGuideService
import com.vallevan.lib.util.nullOr
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 封面遮罩服务
 */
class CoverMaskController : RenderContainerMatrixChangedObserver(), VideoMaskService, LogParamsViewModel.IRegionIdOwner, IProgressObserver, PageListShowingListener, PlaybackCallback, PassportObserver {

    companion object

    private lateinit var playerContainer: PlayerContainer
    private var coverWidget: LogoRenderLayer? = null
    private var mediaResource: MediaResource? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var layoutMode: Int = 0
    private var coverSize: LogoRenderLayer.VideoSize? = null
    private var kidsHelper: KidsModeGuideService? = null
    private var attached = false

    private fun hideFunctionWidget() {
        val token = widgetToken
        if (token != null && token.isShowing) {
            val service = playerContainer.functionWidgetService
            service.hideWidget(token)
        }
    }

    private fun isChildModeFromPage11(): Boolean {
        val video = (playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)
        return (video?.getFromPage() == 11) && BiliConfig.isChildMode()
    }

    private fun isFromPage23(): Boolean {
        val video = (playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)
        return video?.getFromPage() == 23
    }

    private fun canShowAutoPlayCard(autoPlayCard: AutoPlayCard?): Boolean {
        return when {
            autoPlayCard?.isSmallWindow == true || autoPlayCard?.isHalfScreen == true -> false
            playerContainer.panelContainer?.isInnerPlay() == true -> false
            playerContainer.controlContainerType != ControlContainerType.LANDSCAPE_FULLSCREEN -> false
            else -> true
        }
    }

    private fun isInternalResourceCard(): Boolean {
        return TvUtils.isInternalResource((playerContainer.videoPlayDirectorService.getCurrentVideo()?.getExtra() as? AutoPlayCard)?.getPgcExt()?.getResourceFrom())
    }

    /**
     * 是否需要隐藏水印
     */
    private fun shouldHideWatermark(): Boolean {
        val resource = mediaResource ?: return false
        val coverMark = resource.coverMark
        // A media resource with no cover mark URL or no cover mark list counts as "hide"; with no
        // media resource at all the answer is "don't hide".
        val coverMarkUrl = coverMark?.url ?: return true
        coverMark.getCovermarks() ?: return true
        // An empty URL also hides the watermark, so later code can assume a usable URL.
        if (coverMarkUrl.isEmpty()) return true

        val playIndex = resource.getPlayIndex()
        // If there is no play index, the watermark is shown by default.
        val showWatermark = playIndex?.mWaterMark ?: true

        val isPanelHidden = OnlineParamsHelper.hideYstLogo()
        val isVipPanel = playerContainer.videoPlayDirectorService?.getCurrentPlayableParamsV2()?.let {
            (it as? TvPlayableParams)?.getHideMark()
        } ?: false

        // This is only true when the data source is an AutoPlayerDataSource whose card is
        // half-screen; a null or other data source gives false.
        val isSmallCard = playerContainer.playerParams?.playerDataSource.let { dataSource ->
            if (dataSource is AutoPlayerDataSource) dataSource.getAutoPlayCard().isHalfScreen else false
        }

        // Any single reason is enough to hide. The half-screen case also requires the current
        // video's card to be an internal resource.
        return isPanelHidden || isVipPanel || !showWatermark ||
                (isInternalResourceCard() && isSmallCard)
    }

    private fun jumpToVipCashier(
        context: Context?, requestCode: Int, vipGuide: GuideData.VipGuide?,
        combo: Long?, groupCode: String?, loginType: Int?
    ) {
        val dataSource = playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val dataSourceReportData = dataSource?.getReportData()

        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        val playableParams = if (videoPlayDirectorService != null) {
            // the requested params type must extend Video.PlayableParams directly
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }
        // A from-page of 11 is reported as 1. Every other value, and missing params, is reported
        // as 2.
        val isMainRecommend = if (playableParams?.getFromPage()?.toString() == "11") 1 else 2

        val reportMap = hashMapOf(
            "spmid" to (dataSourceReportData?.getSpmid() ?: ""),
            "from_spmid" to (PlayRouteHelper.getReportFromSpmid() ?: dataSourceReportData?.getFromSpmid() ?: ""),
            "enter_type" to (playableParams?.getEnterType()?.toString() ?: ""),
            "internal_link_id" to (playableParams?.getInternalLinkId() ?: ""),
            "internal_link_id2" to (playableParams?.getInternalLinkId2() ?: ""),
            "is_main_recommend" to isMainRecommend.toString(),
            "video_type" to "1",
            "situation" to "2",
            "epid" to (playableParams?.getEpId()?.toLong() ?: 0L).toString(),
            "avid" to (playableParams?.getAvid().nullOr(0L)).toString()
        )
        // The click is reported before routing, so it is sent even if the route does not open.
        NeuronReportHelper.reportClick("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", reportMap)

        val cashierUrl = PlayRouteHelper.buildCashierRoute(
            playerContainer,
            regionId,
            launchTrackId,
            null,
            groupCode,
            "2",
            launchTrackId,
            null
        )
        attached = false

        val builder = cashierUrl.extras(VipGuideExtrasBinder(requestCode, combo, vipGuide, loginType, dataSourceReportData))
            .requestCode(requestCode)

        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(context))
    }

    private fun onKidsModeResult(requestCode: Int, resultCode: Int): Boolean {
        // Only results for request code 19984 are consumed here; returning false leaves other
        // codes to other handlers.
        if (requestCode != 19984) return false

        // The result is still consumed when no guide click was recorded, but nothing is switched
        // or reported.
        if (!GuideClickTracker.isClicked()) {
            return true
        }

        val reportSnapshot = GuideClickTracker.getReportSnapshot()

        if (resultCode == Activity.RESULT_OK) {
            HomeModeStorage.switchToChildMode(
                KidsReportFlush3Action(reportSnapshot),
                KidsReportFlush2Action(reportSnapshot),
                WeakReference(playerContainer.getContext()),
                7,
                GuideClickTracker.getClickEventId(),
                GuideClickTracker.getFromSpmid()
            )
        } else {
            KidsModeGuideReporter.ReportSnapshot.reportClick(reportSnapshot, 3)
            kidsHelper?.dismissGuide()
        }
        // The tracker is reset on both the success and the cancel path, so a repeated result
        // without a new click does nothing.
        GuideClickTracker.reset()
        return true
    }

    private fun updateCoverMarkLayout() {
        val coreService = playerContainer.playerCoreService
        // Layout needs a prepared player, a cover mark URL and a known video size; if any is
        // missing, the logo is left as it is.
        if (coreService == null || !coreService.isPrepared()) return

        if (mediaResource?.coverMark?.url.isNullOrEmpty()) return
        val sz = coverSize ?: return

        // Only the first mark with window type "percent" is used; if there is none, nothing is
        // shown.
        val coverIcon = mediaResource?.coverMark?.getCovermarks()?.find {
            it.getWindow_type() == "percent"
        } ?: return
        // Percentages scale the video size. For example, width 1920 at 10% gives 192.0 px, and
        // height 1080 at a 5% top margin gives 54.0 px.
        val widthInPixels = (sz.getVideoWidth() * coverIcon.getWidthPercent()) / 100.0
        val heightInPixels = (sz.getVideoHeight() * coverIcon.getHeightPercent()) / 100.0
        val rightInPixels = (sz.getVideoWidth() * coverIcon.getRightMarginPercent()) / 100.0
        val topInPixels = (sz.getVideoHeight() * coverIcon.getTopMarginPercent()) / 100.0

        // The third flag is true for every core state except 4.
        coverWidget?.showLogo(
            true,
            mediaResource?.coverMark?.url,
            coreService.getState() != 4,
            LogoLayoutParams(widthInPixels, heightInPixels, rightInPixels, topInPixels)
        )
    }
}
