/*
 * Report-check setup callback that sets the is_serial_page parameter to false.
 */
package com.galrator.tv.yst.video.ui.widgets

import com.vallevan.lib.report.CheckConfig

internal object SerialPageReportConfig : Function1<CheckConfig, Unit> {
    override fun invoke(config: CheckConfig) {
        config.setParam("is_serial_page", false)
    }
}
