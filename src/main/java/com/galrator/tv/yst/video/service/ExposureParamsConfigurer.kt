/*
 * A stateless callback that flags each of nine report parameters on a CheckConfig through
 * setParam(name, true). To change which fields are flagged, add or remove setParam lines.
 */
package com.galrator.tv.yst.video.service

import com.vallevan.lib.report.CheckConfig

internal object ExposureParamsConfigurer : (CheckConfig) -> Unit {
    override fun invoke(config: CheckConfig) {
        config.setParam("avid", true)
        config.setParam("cid", true)
        config.setParam("season_id", true)
        config.setParam("epid", true)
        config.setParam("internal_link_id", true)
        config.setParam("copywriting", true)
        config.setParam("spmid", true)
        config.setParam("from_spmid", true)
        config.setParam("toast_type", true)
    }
}
