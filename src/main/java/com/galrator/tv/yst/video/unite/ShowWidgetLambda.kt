/*
 * Shows the user rights widget when invoked, with its show time length taken from duration. It
 * then stores the returned token on the controller and reports the rights video.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.video.ui.widgets.UserRightsWidget
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

private class ShowWidgetLambda(
    private val layoutParams: IFunctionContainer.LayoutParams,
    private val duration: Int,
    private val controller: UniteController,
    private val currentRightsVideo: String,
) : () -> Unit {
    override fun invoke() {
        layoutParams.layoutType = 8
        layoutParams.exitAnim = -1
        layoutParams.enterAnim = -1
        layoutParams.functionType = 2

        // The Int duration is widened to Long for the config; for example, 5000 becomes 5000L.
        val configuration = FunctionWidgetConfig.Builder().setShowTimeLength(duration.toLong()).build()
        controller.setUserRightsToken(
            controller.getPlayerContainer().functionWidgetService.showWidget(
                UserRightsWidget::class.java,
                layoutParams,
                true,
                configuration,
            ),
        )
        // Reporting runs after showWidget returns, so the token is already stored.
        controller.reportUserRightsVideo(currentRightsVideo)
    }
}
