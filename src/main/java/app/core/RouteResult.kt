package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.RouteResponse

/**
 * The routes found for a request, one candidate per ordinaler, resolved lazily as [chain] is
 * walked. Its head holds no route; the candidates start at head().next.
 */
interface RouteResult : RouteDispatcher {
    val chain: RouteNode

    fun head(): RouteNode = chain

    /** Runs the request against these candidates. */
    fun open(context: Context?, fragment: Fragment?, skipGlobalInterceptor: Boolean): RouteResponse

    override fun dispatch(ctx: Context?, fragment: Fragment?, skipRouteInterceptor: Boolean): RouteResponse =
        open(ctx, fragment, skipRouteInterceptor)
}

typealias RouteCandidates = RouteResult
