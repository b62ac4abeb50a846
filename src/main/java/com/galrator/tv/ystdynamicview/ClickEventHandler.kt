/*
 * Reports each click from a dynamic view, then navigates from the clicked node's data. A non-empty
 * "uri" is routed as a link, and without one, "itemData" is parsed as a recommendation item that
 * then jumps to its own target. Any exception along the way is caught and logged, so a click never
 * throws out of invoke.
 */
package com.galrator.tv.ystdynamicview

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.bilibili.dynamicview2.ClickEvent
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.jump
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog

internal class ClickEventHandler() : (DynamicContext, ClickEvent) -> Unit {
    override fun invoke(context: DynamicContext, clickEvent: ClickEvent) {
        runCatching {
            val clickId = clickEvent.clickReportId
            // A missing report map becomes an empty map, so the click is reported even without
            // parameters.
            val clickParams = clickEvent.clickReportData ?: emptyMap()
            BLog.v("DynamicViewHelper", "click_event=$clickId  params=$clickParams")
            NeuronReportHelper.reportClick(clickId, clickParams)

            val uri = clickEvent.nodeData["uri"]?.toString()
            BLog.v("DynamicViewHelper", "clickUri: uri=$uri")
            if (!uri.isNullOrEmpty()) {
                // URIs containing the yst type prefix go to RouteHelper; all other URIs go to
                // BLRouter as a route request.
                if (uri.contains("yst://com.galrator.tv.yst?type=")) {
                    RouteHelper(context.context).handStrUrl(uri)
                } else {
                    val clickRequest = RouteRequest.Builder(uri).build()
                    BLRouter.routeTo(
                        clickRequest, context.context
                    )
                }
            } else {
                clickEvent.nodeData["itemData"]?.let { itemData ->
                    val itemDes =
                        JSON.parseObject(itemData as? String, MainRecommendV3.Data::class.java)
                    // This return leaves invoke itself, since the runCatching lambda is inline, so
                    // a null parse result ends handling with no jump.
                    itemDes ?: return
                    // A context that is not an Activity passes a null activity to jump.
                    val activity = context.context as? Activity
                    itemDes.jump(activity, 0, "")
                }
            }
        }.onFailure {
            // Only this fixed message is logged; the caught exception is not included.
            BLog.e("DynamicViewHelper", "click error,check onExpose again")
        }
    }
}
