/*
 * Picks the destination once live-room details arrive. Null details go to the helper's fallback
 * jump, and a recommend value of "1" goes to the main route. Any other case builds a /live/normal
 * route with report extras and launches it.
 */
package com.vallevan.lib.route

import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class LiveDetailCallback(
    private val bean: ExternalBean,
    private val helper: RouteHelper,
    private val from: String,
    private val external: ExternalBean,
    private val roomId: String
) : ((NormalLiveDetail?) -> Unit) {
    override fun invoke(it: NormalLiveDetail?) {
        if (it != null) {
            // Only the exact string "1" counts; null or any other value takes the live route
            // below.
            if (bean.value?.recommend == "1") {
                helper.routeMain(bean, from)
            } else {
                val extras = HashMap<String, String>()
                val resource = external.resource ?: ""
                extras["from"] = InfoEyesReportHelper.handleFrom(external.from)
                extras["resource"] = resource
                extras["live"] = roomId

                val reportFrom = InfoEyesReportHelper.handleArgs3(extras)
                // Uses the normalized from value, or "in" when the map has no entry for it.
                val lfrom = extras["from"] ?: "in"

                val request = RouteRequest.Builder(schemeUri("/live/normal"))
                    .extras(
                        LiveRouteExtras(helper, bean, roomId, reportFrom, external, lfrom, resource)
                    )
                // NEW_TASK lets the start run from a context outside an activity, and CLEAR_TOP
                // reuses a target already in the task by finishing the activities above it.
                request.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                request.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Set before routeTo, so the detail is already stored when the route is
                // dispatched.
                LiveJumpTemp.liveDetail = it
                BLRouter.routeTo(request.build(), helper.context)
            }
        } else {
            helper.fallbackJump(bean)
        }
    }
}
