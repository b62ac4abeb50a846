/*
 * One node of a singly linked, lazily built list of route responses; on first access, a node's
 * next resolves rts[index] through the handler and caches the result.
 */
package com.bilibili.lib.blrouter.internal.routes

import app.core.RouteHandler2
import app.core.RouteNode
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

internal class RouteChain(
    private val rts: List<Ordinaler>,
    private val index: Int,
    private val routeCentral: RouteHandler2,
    private val request: RouteRequest,
    private val response: RouteResponse,
) : RouteNode {
    private val nextLazy = lazy {
        // For two ordinalers, nodes 1 and 2 hold their responses and node 2's next is null.
        if (index < rts.size) {
            RouteChain(
                rts,
                index + 1,
                routeCentral,
                request,
                routeCentral.resolve(request, rts[index])
            )
        } else null
    }

    override val next: RouteNode?
        get() = nextLazy.value

    override val value: RouteResponse
        get() = response

}
