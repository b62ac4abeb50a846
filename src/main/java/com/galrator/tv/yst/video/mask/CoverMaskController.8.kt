package com.galrator.tv.yst.video.mask

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.CopyRightWidget
import app.core.DimenRes6
import app.core.PlaybackCallback
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.media.resource.Cover
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.service.AutoPlayService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.RecommendOgvService
import com.vallevan.lib.util.orFalse
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

class CoverMaskController : RenderContainerMatrixChangedObserver(), VideoMaskService,
    IProgressObserver,
    LogParamsViewModel.IRegionIdOwner, PageListShowingListener, PlaybackCallback,
    PassportObserver {
    private lateinit var playerContainer: PlayerContainer

    private val controlClient: PlayerServiceManager.Client<PreviewTipService> = PlayerServiceManager.Client()
    private val autoPlayClient: PlayerServiceManager.Client<AutoPlayService> = PlayerServiceManager.Client()
    private val mediaClient: PlayerServiceManager.Client<OgvContinuousPlayService> = PlayerServiceManager.Client()
    private val danmakuClient: PlayerServiceManager.Client<RecOgvV2Service> = PlayerServiceManager.Client()
    private val entranceV3Client: PlayerServiceManager.Client<RecommendOgvService> = PlayerServiceManager.Client()

    private var enabled = true
    private var trackId: String? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var dismissed = false
    private var isFullscreenShown = false
    private val progressTracker: ProgressTracker

    private var coverWidget: LogoRenderLayer? = null
    private var mediaResource: MediaResource? = null
    private var widgetToken2: FunctionWidgetToken? = null

    private var coverSize: LogoRenderLayer.VideoSize? = null

    companion object


    private fun showCoverMark() {
        val mediaResource = mediaResource
        if (mediaResource == null) return
        val measuredWidth = getPanelFrameLayout().measuredWidth
        var marginH = 0
        var marginV = 0
        var width = 0
        var height = 0
        val marks = mediaResource.coverMark.covermarks
        if (marks != null) {
            val mark: Cover?
            when {
                // A panel as wide as the screen counts as fullscreen and uses the "big" mark. A
                // narrower panel under 600 (measured against the 1920 reference) uses "mini" with
                // zero default margins. Everything else uses "small".
                getScreenWidth() == measuredWidth -> {
                    marginH = TvUtils.getDimensionPixelSize(DimenRes6.px_55)
                    marginV = TvUtils.getDimensionPixelSize(DimenRes6.px_50)
                    mark = findCoverByWindowType("big", marks)
                }
                inverseProportionalScale(measuredWidth, 1920, getScreenWidth()) < 600 -> {
                    mark = findCoverByWindowType("mini", marks)
                }
                else -> {
                    marginH = TvUtils.getDimensionPixelSize(DimenRes6.px_12)
                    marginV = TvUtils.getDimensionPixelSize(DimenRes6.px_13)
                    mark = findCoverByWindowType("small", marks)
                }
            }

            if (mark != null) {
                try {
                    // Values from the mark replace the branch margins. Margins are scaled against
                    // a 1920x1080 reference; width and height are used unscaled here.
                    marginH = proportionalScale(Integer.parseInt(mark.right_margin), 1920, getScreenWidth())
                    marginV = proportionalScale(Integer.parseInt(mark.top_margin), 1080, getScreenHeight())
                    width = Integer.parseInt(mark.width)
                    height = Integer.parseInt(mark.height)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                if (height > 0 && width > 0) {
                    coverWidget?.let {
                        val imageUrl = mediaResource.coverMark?.url
                        // Auto-resize is turned off only while the core state equals 4.
                        val autoResize = playerContainer.playerCoreService?.state != 4
                        it.setImageUrl2(
                            false,
                            imageUrl,
                            autoResize,
                            AdaptiveLogoLayoutParams(width, height, marginH, marginV),
                            postSetProcess = {
                                if (isForceMaskLayout(this@CoverMaskController)) {
                                    // Forced layout measures the logo at exactly the adapted mark
                                    // size, so the following layout call uses those dimensions.
                                    measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            TvUtils.dxAdaptation(width),
                                            View.MeasureSpec.EXACTLY
                                        ),
                                        View.MeasureSpec.makeMeasureSpec(
                                            TvUtils.dxAdaptation(height),
                                            View.MeasureSpec.EXACTLY
                                        )
                                    )

                                    // The parent width is 0 when the parent is not a ViewGroup or
                                    // has not been laid out yet. Positioning is then skipped and
                                    // only the exact measure applies.
                                    val parentWidth = (parent as? ViewGroup)?.width ?: 0

                                    // aligns the logo to the top-right corner of its parent
                                    if (parentWidth > 0) {
                                        // For example, with parent 1920, measured width 200 and
                                        // marginH 55, the view spans 1665 to 1865 horizontally.
                                        val right = parentWidth - this.measuredWidth - marginH
                                        val top = marginV
                                        layout(
                                            right,
                                            top,
                                            parentWidth - marginH,
                                            top + this.measuredHeight
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    private fun launchRoute(desk: CashierDesk?, fromCloseEntrance: Boolean, requestCode: Int, subType: String, needMore: Boolean) {
        playerContainer.videoPlayDirectorService?.currentVideo?.extra?.let {
            // Only OGV or class cards open the cashier; any other current video extra does
            // nothing.
            if (it is AutoPlayCard && (AutoPlayUtils.isOGV(it.cardType) || AutoPlayUtils.isClass(it.cardType))) {
                val fromSpmid = it.getSectionId()
                // The scene is empty when needMore is set or the card is not a class card.
                // Otherwise it is "charging" for charging class cards and "class" for the rest.
                val displayScene = if (needMore || !AutoPlayUtils.isClass(it.cardType)) {
                    ""
                } else if (it.cheeseExt?.isCharging.orFalse()) {
                    "charging"
                } else {
                    "class"
                }
                val reportData: CommonData.ReportData? = (playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
                val builder = CashierRouter.buildCashierRoute(
                    cxt = playerContainer,
                    isClass = AutoPlayUtils.isClass(it.cardType),
                    seasonId = it.cardId.toString(),
                    horizontalCover = it.horizontalUrl.orEmpty(),
                    verticalCover = it.verticalUrl.orEmpty(),
                    catalogId = it.catalog?.catalogId ?: 0,
                    title = it.title!!,
                    originPrice = it.payment?.originalAmount.orEmpty(),
                    priceOfNow = it.payment?.payAmount.orEmpty(),
                    vipToastSubTitle = it.payment?.desc.orEmpty(),
                    trackId = trackId,
                    showExt = it.payment?.showExt,
                    mopId = getLaunchTrackId() ?: "",
                    fromSpmid = fromSpmid,
                    cashierDesk = desk,
                    needCoupon = true,
                    fromCloseEntrance = fromCloseEntrance,
                    needPanel = false,
                    displayScene = displayScene,
                    needAutoPlay = true,
                    clipsSceneId = "2",
                    tabId = getLaunchTrackId(),
                    displayPart = null
                ).extras(SpmidExtrasBinder(subType, reportData))
                    .requestCode(requestCode)

                // Without a context nothing is routed; the built request is dropped.
                playerContainer.context?.let { ctx ->
                    BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(ctx))
                }
            }
        }
    }

    private fun showWidget() {
        // The widget is created once and its token reused. Later calls only re-show it, and only
        // when it is hidden.
        if (widgetToken == null) {
            val layoutParams = IFunctionContainer.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // No enter or exit animation, and the widget does not take touch.
            layoutParams.setLayoutType(8)
            layoutParams.setFunctionType(0)
            layoutParams.setEnterAnim(-1)
            layoutParams.setExitAnim(-1)
            layoutParams.touchEnable(false)
            widgetToken = playerContainer.functionWidgetService
                .showWidget(CopyRightWidget::class.java, layoutParams)
        } else if (!widgetToken!!.isShowing) {
            playerContainer.functionWidgetService
                .showWidget(widgetToken!!)
        }
    }

    private fun bindProgress(progress: Long) {
        // The progress is stored before the tracker is registered, so the tracker holds it when
        // the listener is added.
        progressTracker.setProgress(progress)
        playerContainer.playerCoreService?.addProgressListener(progressTracker)
    }

    fun showEntrance(){
        // Priority is entranceV3, then entranceV2, then the default continuous-play service. If
        // the chosen service is absent, nothing is shown and no other service is tried.
        val currentVideo = playerContainer.videoPlayDirectorService.currentVideo
        val currentAutoPlayCard = currentVideo?.extra as? com.galrator.tv.yst.api.AutoPlayCard
        if(currentAutoPlayCard?.pgcExt?.entranceV3 != null){
            if(entranceV3Client.service != null){
                entranceV3Client.service?.showRecOgvWithDefault()
            }
        }else if(currentAutoPlayCard?.pgcExt?.entranceV2 != null){
            if(danmakuClient.service != null) {
                danmakuClient.service?.showEntrance()
            }
        }else{
            if(mediaClient.service != null) {
                mediaClient.service?.showEntrance()
            }
        }

    }

    override fun hideMaskWidget() {
        // If the mask widget was never shown, there is no token and nothing is hidden.
        widgetToken2?.let {
            playerContainer.functionWidgetService.hideWidget(it)
        }
    }


    fun pauseAutoPlay() {
        // The tip is hidden only when a tip widget exists.
        if(controlClient.service?.getTipWidget() != null && controlClient.service != null) {
            controlClient.service?.hideTip()
        }
    }


    fun resumeEntrance() {
        val currentVideo = playerContainer.videoPlayDirectorService.currentVideo
        val currentAutoPlayCard = currentVideo?.extra as? com.galrator.tv.yst.api.AutoPlayCard
        if(currentAutoPlayCard?.pgcExt?.entranceV3 != null){
            // Resuming happens only when the chosen service already has an entrance widget.
            if(entranceV3Client.service != null && entranceV3Client.service?.getEntranceWidget() != null){
                entranceV3Client.service?.resumeEntrance()
            }
        }else if(currentAutoPlayCard?.pgcExt?.entranceV2 != null){
            if(danmakuClient.service != null && danmakuClient.service?.getEntranceWidget() != null) {
                danmakuClient.service?.resumeEntrance()
            }
        }else{
            if(mediaClient.service != null && mediaClient.service?.getEntranceWidget() != null) {
                mediaClient.service?.resumeEntrance()
            }
        }
    }


    override fun isInTopChange(isInTop: Boolean) {
        // Internal resource cards refresh the render layer on either transition; other cards
        // ignore the change.
        if(isInternalResourceCard()) {
            if(isInTop) {
                updateRenderLayer()
            } else {
                updateRenderLayer()
            }
        }
    }

    override fun onChange(topic: Topic?) {
        // Only SIGN_IN clears dismissed; every other topic leaves it as it is.
        if(topic == Topic.SIGN_IN) {
            dismissed = false
        }
    }

    override fun onCollectSharedParams(sharingBundle: PlayerSharingBundle) {
        super<VideoMaskService>.onCollectSharedParams(sharingBundle)
    }

    override fun onPreChanged(width: Int, height: Int) {
        // A zero dimension is ignored, and coverSize keeps its last valid value.
        if(width == 0 || height == 0) return
        val newSize = LogoRenderLayer.VideoSize(width, height)
        // Cover marks are re-checked only when the size differs from the stored one, so repeated
        // equal callbacks do no work.
        if(coverSize != newSize) {
            coverSize = newSize
            checkCoverMarks()
        }
    }

    override fun onProgressChanged(currentPos: Int, secondaryPos: Int, duration: Float) {
        super<IProgressObserver>.onProgressChanged(currentPos, secondaryPos, duration)
    }
}
