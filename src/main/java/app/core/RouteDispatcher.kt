package app.core

import android.content.Context

import androidx.fragment.app.Fragment

import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

/**
 * Dispatches a single route request. The `request` and `info` properties expose what it was built
 * from. `info` is a list, so one request may match several routes.
 */
interface RouteDispatcher {

    /**
     *
     * Dispatch route with special [Context] or [Fragment]
     *
     * @param ctx Context for startActivity()
     * @param fragment fragment use to startActivityForResult()
     * @param skipRouteInterceptor flag for skip global route interceptors
     */
    fun dispatch(ctx: Context?, fragment: Fragment?, skipRouteInterceptor: Boolean) : RouteResponse

    /**
     * Get [RouteRequest] from this dispatcher.
     */
    val request: RouteRequest

    /**
     * Get [RouteInfo] from this dispatcher.
     */
    val info: List<RouteInfo>
}
