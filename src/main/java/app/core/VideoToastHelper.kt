/*
 * Shows quality-related player overlays through a function-widget service: a short toast after a
 * quality switch, and full-screen animated overlays for sponsor and VIP quality levels. Every
 * method does nothing when the service is null. The two overlay methods find the quality entry
 * whose qn matches the page's qn and show an overlay only when both of its files are cached by
 * VipVisionDownloader. They return the shown widget's token, or null.
 */
package app.core

import android.view.ViewGroup
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.VipVision
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.widgets.VipVisionWidget
import com.galrator.tv.yst.video.util.VipVisionDownloader
import tv.danmaku.biliplayerv2.service.AbsFunctionWidgetService
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

object VideoToastHelper {

    /**
     * Returns true whenever the service exists and the tip token is showing, and hides that tip
     * whether or not a toast follows; otherwise it returns false and changes nothing.
     */
    fun showSwitchSuccessToast(
        vipVision: VipVision?, itemPageQn: Int?, businessRealQn: Int?,
        qualityTipToken: FunctionWidgetToken?,
        functionWidgetService: AbsFunctionWidgetService?
    ): Boolean {
        if (functionWidgetService == null) return false
        return if (qualityTipToken != null && qualityTipToken.isShowing) {
            functionWidgetService.hideWidget(qualityTipToken, false)
            // The toast needs the requested and the realised qn to match. Example: itemPageQn 112
            // with businessRealQn 80 hides the tip but shows no toast.
            if (vipVision != null && itemPageQn == businessRealQn) {
                val currentQnInfo = vipVision.qnList?.firstOrNull { businessRealQn == it.qn }
                // A missing quality entry gives null here, which isNullOrEmpty treats as empty, so
                // no toast is shown.
                if (!currentQnInfo?.switchSuccessToast.isNullOrEmpty()) {
                    val layoutParams = IFunctionContainer.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.layoutType = 9
                    layoutParams.functionType = 2
                    // Offsets the toast from the left edge by the px_90 dimension and from the
                    // bottom by px_60.
                    val statusWidth = TvUtils.getDimensionPixelSize(
                        R.dimen.px_90
                    )
                    layoutParams.leftMargin = statusWidth
                    val qualityWidth = TvUtils.getDimensionPixelSize(
                        R.dimen.px_60
                    )
                    layoutParams.bottomMargin = qualityWidth

                    // The toast's show length is 3000, against 10000 for the full-screen overlays.
                    functionWidgetService.showWidget(
                        QualityTipWidget::class.java,
                        layoutParams,
                        QualityTipWidget.QualityTipConfig(
                            currentQnInfo?.switchSuccessToast,
                            currentQnInfo?.switchSuccessIcon,
                            vipVision.switchToastFrame
                        ),
                        configuration = FunctionWidgetConfig.Builder().setShowTimeLength(3000)
                            .build()
                    )
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Picks the sponsor entry whose qn equals itemPageQn; a missing entry is passed to the cache
     * lookup as null.
     */
    fun showSponsorQnWidget(
        sponsorQnData: MediaResource.SponsorQn, itemPageQn: Int?,
        functionWidgetService: AbsFunctionWidgetService?
    ): FunctionWidgetToken? {
        if (functionWidgetService == null) return null
        val sponsorList = sponsorQnData.qnList?.firstOrNull { itemPageQn == it.qn }
        val sponsorPath = VipVisionDownloader.getCachedSponsorPath(sponsorList)
        val motionPath = VipVisionDownloader.getCachedPath(sponsorQnData.switchMotion)
        // The overlay needs both the sponsor image path and the switch-motion path to be cached
        // and non-empty; otherwise nothing is shown and null is returned.
        return if (!sponsorPath.isNullOrEmpty() && !motionPath.isNullOrEmpty()) {
            val layoutParams = IFunctionContainer.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.functionType = 2
            val configuration =
                FunctionWidgetConfig.Builder().setShowTimeLength(10000L).build()
            functionWidgetService.showWidget(
                VipVisionWidget::class.java, layoutParams,
                VipVisionWidget.SvgaConfiguration(motionPath, sponsorPath),
                configuration = configuration
            )
        } else null
    }

    /**
     * Works like showSponsorQnWidget, but uses the VIP qn entry and the background switch motion,
     * and is also gated by VisionSwitchLimiter with the vision's switchMotionFreq.
     */
    fun showVipQnWidget(
        vipVision: VipVision, itemPageQn: Int?,
        functionWidgetService: AbsFunctionWidgetService?
    ): FunctionWidgetToken? {
        if (functionWidgetService == null) return null
        val currentQnInfo = vipVision.qnList?.firstOrNull { itemPageQn == it.qn }
        val bgPath = VipVisionDownloader.getCachedQnPath(currentQnInfo)
        val motionPath = VipVisionDownloader.getCachedPath(vipVision.bgSwitchMotion)
        // The limiter is asked before the paths are checked, so it is consulted even when a file
        // is not cached.
        return if (VisionSwitchLimiter.canShowVisionSwitch(vipVision.switchMotionFreq) &&
            !bgPath.isNullOrEmpty() && !motionPath.isNullOrEmpty()
        ) {
            val layoutParams = IFunctionContainer.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.functionType = 2
            val configuration =
                FunctionWidgetConfig.Builder().setShowTimeLength(10000L).build()
            functionWidgetService.showWidget(
                VipVisionWidget::class.java, layoutParams,
                VipVisionWidget.SvgaConfiguration(motionPath, bgPath),
                configuration = configuration
            )
        } else null
    }
}
