/*
 * A route interceptor that asks ActivityStackManager to kill ZoneIndexActivity first, then
 * forwards the unchanged request down the chain and returns its response.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.index.v2.ZoneIndexActivity

class ZoneIndexInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        // 先关闭已存在的 ZoneIndexActivity，再继续路由
        ActivityStackManager.getInstance().killActivity(ZoneIndexActivity::class.java)
        return chain.next(chain.request)
    }
}
