/*
 * Handles the outcome of a Boolean check for an e-sport entry. When allowed, recommended entries
 * go to the main route, and all others open the live page through the router with
 * LiveNeuronExtras. When refused, the helper's fallback jump is used instead.
 */
package com.vallevan.lib.route

import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class ESportRouteCallback(
    private val bean: ExternalBean,
    private val helper: RouteHelper,
    private val from: String,
    private val innerBean: ExternalBean,
    private val eSportId: String
) : Function1<Boolean, Unit> {
    override fun invoke(allowed: Boolean) {
        if (allowed) {
            // Only the exact string "1" counts as recommended; a null value or a null recommend
            // gives false.
            val isRecommend = bean.value?.recommend == "1"
            if(isRecommend){
                helper.routeMain(bean,from)
            }else{
                var map = HashMap<String, String>()
                map["from"] = InfoEyesReportHelper.handleFrom(innerBean.from)
                map["resource"] = innerBean.resource ?: ""
                map["competition"]=eSportId
                var args = InfoEyesReportHelper.handleArgs3(map)
                // lfrom and resource are read back from the map and passed to the extras
                // separately from the combined args string.
                val lfrom = map["from"] ?: "in"
                val resource = map["resource"] ?: ""
                val req = RouteRequest.Builder(schemeUri("/eg/live"))
                    .extras(LiveNeuronExtras(helper, bean, eSportId, args, innerBean, lfrom, resource))
                req.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                req.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                BLRouter.routeTo(req.build(), helper.context)
            }
        } else {
            helper.fallbackJump(innerBean)
        }
    }
}
