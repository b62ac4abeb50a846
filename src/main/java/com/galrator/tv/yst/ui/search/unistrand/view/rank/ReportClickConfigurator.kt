/*
 * Singleton callback for click reports; when invoked with a CheckConfig it enables five
 * parameters: card type, search id, location detail, text and modular id.
 */
package com.galrator.tv.yst.ui.search.unistrand.view.rank

import com.vallevan.lib.report.CheckConfig

object ReportClickConfigurator :Function1<CheckConfig, Unit> {
    override fun invoke(config: CheckConfig) {
        config.setParam("card_type", true)
        config.setParam("searchid", true)
        config.setParam("location_detail", true)
        config.setParam("text", true)
        config.setParam("modular_id", true)
    }

}
