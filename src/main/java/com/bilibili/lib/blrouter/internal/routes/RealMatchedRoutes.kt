/*
 * Holds the result of resolving one request: a lazily walked chain of per-ordinaler responses, the
 * route infos gathered from it, and the entry point that opens the request. The chain head carries
 * a shared stub response. Each later node resolves one more ordinaler only when first reached, so
 * reading info forces every node to be built.
 */
package com.bilibili.lib.blrouter.internal.routes

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.RouteCallImpl
import app.core.RouteMode
import app.core.RouteNode
import app.core.RouteResult
import app.core.RouterService
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.toRouteRequest

internal class RealMatchedRoutes(
    override val request: RouteRequest,
    rts: List<Ordinaler>,
    private val central: RouterService,
) : RouteResult {

    /**
     * Index 0 holds only the stub; the node at index i+1 carries the response for rts[i].
     */
    override val chain: RouteNode = RouteChain(
        rts,
        0,
        central.executor,
        request,
        stubResponse
    )

    private val infoLazy = lazy {
        mutableListOf<RouteInfo>().apply {
            // Starts after the stub head and keeps only successful responses, whose obj is
            // expected to be a RouteInfo.
            var node: RouteNode? = chain.next
            while (node != null) {
                if (node.value.isSuccess) {
                    add(node.value.obj as RouteInfo)
                }
                node = node.next
            }
        }
    }

    private val prevLazy = lazy {
        request.prev?.let(central.executor::resolve)
    }

    override val info: List<RouteInfo>
        get() = infoLazy.value

    /**
     * Delegates to RouteCallImpl in OPEN mode, passing this result so the call can use the already
     * resolved chain.
     */
    override fun open(context: Context?, fragment: Fragment?, skipGlobalInterceptor: Boolean): RouteResponse {
        return RouteCallImpl.create(
            request,
            RouteMode.OPEN,
            skipGlobalInterceptor,
            central,
            this,
            context,
            fragment
        ).execute()
    }

    override fun toString(): String =
        "RealMatchedRoutes(request=$request, info=$info)"

    companion object {
        private val stubResponse = RouteResponse(
            RouteResponse.Code.OK,
            "stub://stub".toRouteRequest(),
            "Stub!"
        )
    }
}
