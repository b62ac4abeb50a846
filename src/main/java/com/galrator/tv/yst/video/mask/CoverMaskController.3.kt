package com.galrator.tv.yst.video.mask

import android.util.DisplayMetrics
import android.view.WindowManager
import app.core.AutoPlayCardHelper
import app.core.DimenRes2
import app.core.IPvFromProvider
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.media.resource.Cover
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.service.PreviewTipService
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

class CoverMaskController : RenderContainerMatrixChangedObserver(), IMaskReportService,
    LogParamsViewModel.IRegionIdOwner, IProgressObserver, PageListShowingListener, IPvFromProvider,
    PassportObserver {

    private var upEvent: UpEvent? = null
    private var finished = false
    private var playEndMaskHelper: PlayEndMaskHelper? = null
    private lateinit var mPlayerContainer: PlayerContainer
    private var coverWidget: LogoRenderLayer? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var layoutMode = 0
    private var lastEpId = 0L
    private var maskEnabled = true
    private val controlClient = PlayerServiceManager.Client<PreviewTipService>()

    companion object

    private fun refreshMaskLayout() {
        prepareMaskLayout()
        if (!AutoPlayCardHelper.isFullScreenPlay(mPlayerContainer)
            && !AutoPlayUtils.isVideoPreview(mPlayerContainer.playerCoreService.mediaResource)
            && !AutoPlayCardHelper.isSmallWindowPlay(mPlayerContainer)
            && !AutoPlayCardHelper.isListCardPlay(mPlayerContainer)
        ) {
            if (AutoPlayCardHelper.isPreviewTipSupported(mPlayerContainer)) {
                // With no context, the height falls back to -1.
                val showHeight = mPlayerContainer.context?.resources?.getDimension(DimenRes2.px_300)
                    ?.toInt() ?: -1
                val layoutParams = IFunctionContainer.LayoutParams(-1, showHeight)
                layoutParams.setLayoutType(8)
                layoutParams.setFunctionType(0)
                layoutParams.touchEnable(false)
                if (!mPlayerContainer.controlContainerService.isShowing) {
                    controlClient.service?.tryShowWidget()
                }
                val playerParams = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2
                val tvPlayableParams = playerParams as? TvPlayableParams
                val epId = tvPlayableParams?.epId ?: 0L
                val currentVideo = mPlayerContainer.videoPlayDirectorService.currentVideo
                if (currentVideo?.extra is AutoPlayCard) {
                    // The event fires once per episode of an autoplay card: a repeat call for the
                    // same epId falls through to the reset below. A lastEpId of 0 means nothing
                    // has been recorded yet.
                    if (lastEpId == 0L || lastEpId != epId) {
                        lastEpId = epId
                        mPlayerContainer.videoPlayDirectorService.playerEventBus?.dispatchEvent(10050)
                        return
                    }
                }
                // Clearing here lets the next autoplay card dispatch again, even if it has the
                // epId last seen.
                lastEpId = 0L
                return
            }
            // When preview tips are unsupported, this path clears the preview flag and hides the
            // widget.
            controlClient.service?.setPreviewShowing(false)
            controlClient.service?.hideWidget()
            return
        }
        if (!AutoPlayCardHelper.isFullScreenPlay(mPlayerContainer)
            && !AutoPlayCardHelper.isDetailPagePlay(mPlayerContainer)
            && !AutoPlayCardHelper.isHalfScreenPlay(mPlayerContainer)
            && !AutoPlayCardHelper.isSmallWindowPlay(mPlayerContainer)
        ) {
            if (AutoPlayCardHelper.isPreviewTipSupported(mPlayerContainer)) {
                val showHeight = mPlayerContainer.context?.resources?.getDimension(DimenRes2.px_300)
                    ?.toInt() ?: -1
                val layoutParams = IFunctionContainer.LayoutParams(-1, showHeight)
                layoutParams.setLayoutType(8)
                layoutParams.setFunctionType(0)
                layoutParams.touchEnable(false)
                if (!mPlayerContainer.controlContainerService.isShowing) {
                    controlClient.service?.tryShowWidget()
                    return
                }
            }
            return
        }
        // Layout mode 1 with the widget still showing means this branch already ran, so the shown
        // preview is left alone.
        if (layoutMode == 1 && widgetToken != null && widgetToken!!.isShowing) {
            return
        }
        // A widget showing from another mode is hidden first, so only one preview is up at a time.
        if (widgetToken != null && widgetToken!!.isShowing) {
            mPlayerContainer.functionWidgetService.hideWidget(widgetToken!!)
        }
        controlClient.service?.setPreviewShowing(true)
        val showHeight = mPlayerContainer.context?.resources?.getDimension(DimenRes2.px_300)
            ?.toInt() ?: -1
        val layoutParams = IFunctionContainer.LayoutParams(-1, showHeight)
        layoutParams.setLayoutType(8)
        layoutParams.setFunctionType(0)
        layoutParams.touchEnable(false)
        if (!mPlayerContainer.controlContainerService.isShowing) {
            controlClient.service?.tryShowWidget()
            // Mode 1 is recorded only when the show was attempted; with the control container
            // visible, the next refresh runs this branch again.
            layoutMode = 1
        }
    }

    private fun updateRenderLayer() {
        val panelContainer = mPlayerContainer.panelContainer
        // In inner play, the render layer is neither added nor removed, so any existing layer
        // stays as it is.
        if (panelContainer?.isInnerPlay == true) {
            return
        }
        when {
            isInternalResourceCard() -> {
                val isFromPage23 = isFromPage23()
                val isChildMode = isChildModeFromPage11()
                when {
                    shouldHideWatermark() -> false
                    !isFromPage23 && !isChildMode -> {
                        val event = upEvent
                        // Hidden while the player is not on top, unless playback has finished.
                        !(event != null && event.isPlayerNotInTop() && !finished)
                    }
                    else -> true
                }
            }
            else -> !shouldHideWatermark()
        }.let { shouldShow ->
            if (shouldShow) {
                // The layer is created and added only once. Removal nulls it so the next show
                // builds a fresh one.
                if (coverWidget == null) {
                    // Throws if the player container has no context.
                    coverWidget = LogoRenderLayer(mPlayerContainer.context!!)
                    mPlayerContainer.renderContainerService.addRenderLayer(coverWidget!!, -1)
                }
            } else {
                coverWidget?.also { mPlayerContainer.renderContainerService.removeRenderLayer(it) }
                coverWidget = null
            }
            // The guide is shown only while the watermark layer is shown.
            if (shouldShow && isGuideEnabled()) {
                showGuide()
            }
        }
    }

    /**
     * Created lazily on first use, then reused for the controller's lifetime.
     */
    private fun getRenderHelper(): PlayEndMaskHelper {
        if (playEndMaskHelper == null) {
            playEndMaskHelper = PlayEndMaskHelper(this)
        }
        return playEndMaskHelper!!
    }

    private fun findCoverByWindowType(windowType: String, coverInfos: List<Cover>?): Cover? {
        // A null list yields null. With several covers of the same window type, the first one
        // wins.
        val size = coverInfos?.size ?: return null
        for (index in 0 until size) {
            if (coverInfos[index].window_type == windowType) {
                return coverInfos[index]
            }
        }
        return null
    }

    /**
     * Reads the default display's metrics, not the player view's size.
     */
    private fun getScreenHeight(): Int {
        val localDisplayMetrics = DisplayMetrics()
        (fapp.getSystemService("window") as WindowManager).defaultDisplay
            .getMetrics(localDisplayMetrics)
        return localDisplayMetrics.heightPixels
    }

    private fun getScreenWidth(): Int {
        val localDisplayMetrics = DisplayMetrics()
        (Foundation.instance().app.getSystemService("window") as WindowManager).defaultDisplay
            .getMetrics(localDisplayMetrics)
        return localDisplayMetrics.widthPixels
    }
}
