/*
 * Reports each exposure from a dynamic view with its id and data, logging them first. Any
 * exception is caught and only logged.
 */
package com.galrator.tv.ystdynamicview

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.ExposureEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import tv.danmaku.android.log.BLog

internal class ExposureEventHandler: (DynamicContext, ExposureEvent) -> Unit{
    override fun invoke(context: DynamicContext, exposureEvent: ExposureEvent) {
        runCatching {
            val exposureId = exposureEvent.exposureReportId
            // Unlike the click handler, the report data is passed on as is, with no empty-map
            // fallback.
            val exposureParams = exposureEvent.exposureReportData
            BLog.v("DynamicViewHelper", "show_event=$exposureId  params=$exposureParams")
            NeuronReportHelper.reportExposure(exposureId, exposureParams)
        }.onFailure {
            BLog.e("DynamicViewHelper", "exposure error,check onExpose again")
        }
    }
}
