/*
 * Collects blue-link shield params from a flow and, only when action is 1, reports a show through
 * BlueLinkShieldWidget on the main thread.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.video.ui.widgets.BlueLinkShieldWidget
import com.vallevan.lib.util.BlueLinkShieldParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class BlueLinkShieldCollector(
    private val controller: UniteController,
) : FlowCollector<BlueLinkShieldParam> {
    override suspend fun emit(value: BlueLinkShieldParam) {
        if (value.action == 1) {
            withContext(Dispatchers.Main) {
                // Falls back to the controller's player container when the emitted value carries
                // none.
                BlueLinkShieldWidget.reportShow(
                    value.playerContainer ?: controller.getPlayerContainer(),
                    value.blueLinkReportInfo,
                )
            }
        }
    }
}
