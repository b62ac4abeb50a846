/*
 * Kills any ClassIndexActivity on the activity stack, then passes each route request on unchanged.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.index.classindex.ClassIndexActivity

class ClassIndexKillInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        // This runs before chain.next, so it happens whatever later interceptors return.
        ActivityStackManager.getInstance().killActivity(ClassIndexActivity::class.java)
        return chain.next(chain.request)
    }

}
