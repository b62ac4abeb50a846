/*
 * Shows a cross-share widget during demand playback when invoked. It sets the layout params,
 * records the component on the card and the id on the controller, then picks a widget class by
 * component type. The token that showWidget returns is handed to the controller so the shown
 * widget can be referred to later. Unsupported types only log.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.video.ui.widgets.cross_share.CrossShareDemandWidget
import com.galrator.tv.yst.video.ui.widgets.cross_share_live.CrossShareLiveWidget
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

private class CrossShareDemandLambda(
    private val layoutParams: IFunctionContainer.LayoutParams,
    private val videoExtra: AutoPlayCard,
    private val crossShare: GuideData.CrossComponentConfig,
    private val controller: UniteController,
    private val currentCrossShareDemandId: String,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        layoutParams.layoutType = 8
        layoutParams.exitAnim = -1
        layoutParams.enterAnim = -1
        layoutParams.functionType = 2
        val configuration = FunctionWidgetConfig.Builder().setShowTimeLength(-1L).build()
        BLog.i("CrossShareDemandTag", "CrossShare showed in demand play")
        videoExtra.currentCrossShareDemand = crossShare
        // The id and flag are set before the type check, so they change even when the type is
        // unsupported and nothing is shown.
        controller.setCrossShareDemandId(currentCrossShareDemandId)
        controller.setCrossShareDemandFlag(false)
        when (crossShare.componentType) {
            // Types 101 and 102 use CrossShareDemandWidget and 103 to 105 use
            // CrossShareLiveWidget; for example, type 104 shows the live widget and logs the
            // position and id.
            101, 102 -> {
                controller.setCrossShareToken(controller.getPlayerContainer().functionWidgetService.showWidget(CrossShareDemandWidget::class.java, layoutParams, true, configuration))
                BLog.i("CrossShareDemandTag", "\u7ec4\u4ef6\u5c55\u793a-" + crossShare.componentType + "-" + position + "-" + currentCrossShareDemandId)
            }
            103, 104, 105 -> {
                controller.setCrossShareToken(controller.getPlayerContainer().functionWidgetService.showWidget(CrossShareLiveWidget::class.java, layoutParams, true, configuration))
                BLog.i("CrossShareDemandTag", "\u7ec4\u4ef6\u5c55\u793a-" + crossShare.componentType + "-" + position + "-" + currentCrossShareDemandId)
            }
            else -> BLog.i("CrossShareDemandTag", "\u4e0d\u652f\u6301\u7684\u7c7b\u578b-")
        }
    }
}
