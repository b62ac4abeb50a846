/*
 * Routes by the bundle_cat_type extra: "1" returns a REDIRECT to the bangumi index scheme URI
 * without calling the chain; any other value, or none, first kills IndexActivity, then passes the
 * unchanged request on.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.index.IndexActivity
import com.vallevan.lib.route.schemeUri

/**
 * bundle_cat_type 为 1 时重定向到番剧索引页，否则关闭已有的 IndexActivity 后继续路由
 */
class BangumiRouteInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        var response: RouteResponse
        val request = chain.request
        if ("1" == request.extras.get("bundle_cat_type")) { //重定向到番剧索引页
            val builder = request.newBuilder()
            builder.setTargetUri(Uri.parse(schemeUri("/index/bangumi")))
            // The redirect request is the original rebuilt with only its target URI changed.
            response = RouteResponse(RouteResponse.Code.REDIRECT, request, redirect = builder.build())
        } else {
            ActivityStackManager.getInstance().killActivity(IndexActivity::class.java)
            response = chain.next(request)
        }
        return response
    }
}
