/*
 * Sets the report parameter collection_id to true when AutoPlayUtils says the widget's current
 * card type is not serial.
 */
package com.galrator.tv.yst.video.ui.unite

import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.report.CheckConfig

internal class CollectionIdReporter(
    private val widget: TopGroupWidgetV2
) : (CheckConfig) -> Unit {
    override fun invoke(config: CheckConfig) {
        config.setParam("collection_id", !AutoPlayUtils.isSerial(widget.mTvPlayableParams?.cardType))
    }
}
