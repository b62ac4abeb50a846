/*
 * A router interceptor that kills the live-list activity through the activity stack manager before
 * the route proceeds.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.main.live.EgLiveListActivity

class LiveListKillInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        // Runs before the unchanged request is passed down the chain.
        ActivityStackManager.getInstance().killActivity(EgLiveListActivity::class.java)
        return chain.next(chain.request)
    }


}
