/*
 * Report-check setup callback that sets the is_single_charge parameter to false.
 */
package com.galrator.tv.yst.video.ui.widgets

import com.vallevan.lib.report.CheckConfig

internal object SingleChargeReportConfig : Function1<CheckConfig, Unit> {
    override fun invoke(config: CheckConfig) {
        config.setParam("is_single_charge", false)
    }
}
