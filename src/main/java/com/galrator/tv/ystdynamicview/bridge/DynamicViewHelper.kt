/*
 * Builds a DynamicContext.Builder that already has the shared click and exposure handlers, three
 * named JS bridge delegates and an error reporter, so callers only add their own options before
 * building. Click and exposure events both end in NeuronReportHelper.reportExposure, and any
 * exception there is only logged.
 */
package com.galrator.tv.ystdynamicview.bridge

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.bilibili.dynamicview2.ClickEvent
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicModel
import com.bilibili.dynamicview2.ExposureEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.ystdynamicview.report.DynamicReportHelper
import tv.danmaku.android.log.BLog

object DynamicViewHelper {

    private const val TAG = "DynamicViewHelper"

    /**
     * One handler instance of each kind is shared by every builder this object creates.
     */
    private val clickEventHandler = ClickEventHandler()
    private val exposureEventHandler = ExposureEventHandler()

    fun createCommonDynamicContextBuilder(
        context: Context,
        lifecycle: Lifecycle,
        dynamicModel: DynamicModel,
        loadingView: LoadingImageView? = null
    ): DynamicContext.Builder {
        // The builder is returned unbuilt, so the caller can add further options first; a null
        // loadingView is passed on to CommonJsBridgeDelegate as is.
        return DynamicContext.Builder(context, lifecycle, dynamicModel)
            .onClickEvent(clickEventHandler)
            .onExposureEvent(exposureEventHandler)
            .addJsBridgeDelegate("common", CommonJsBridgeDelegate(context, loadingView))
            .addJsBridgeDelegate("account", AccountJsBridgeDelegate(context))
            .addJsBridgeDelegate("setting", SettingJsBridgeDelegate(context))
            .onError {
                // The error's four accessors are passed to reportError in this order.
                DynamicReportHelper.reportError(it.b(), it.a(), it.c(), it.d())
            }
    }

    private class ClickEventHandler: (DynamicContext, ClickEvent) -> Unit {
        override fun invoke(context: DynamicContext, event: ClickEvent) {
            try {
                val id = event.clickReportId
                // A missing click payload becomes an empty map, so the id is still reported.
                val report = event.clickReportData ?: emptyMap()
                BLog.v(TAG, "click_event=$id  params=$report")
                NeuronReportHelper.reportExposure(id, report)
            } catch (e: Throwable) {
                BLog.e(TAG, "click error,check onExpose again")
            }
        }
    }

    private class ExposureEventHandler : (DynamicContext, ExposureEvent) -> Unit {
        override fun invoke(context: DynamicContext, event: ExposureEvent) {
            try {
                val id = event.exposureReportId
                val report = event.exposureReportData
                BLog.v(TAG, "show_event=$id  params=$report")
                NeuronReportHelper.reportExposure(id, report)
            } catch (e: Throwable) {
                BLog.e(TAG, "exposure error,check onExpose again")
            }
        }
    }
}
