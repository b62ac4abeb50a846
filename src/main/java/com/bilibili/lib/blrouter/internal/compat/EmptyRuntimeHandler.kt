/*
 * Handles a request that has no runtime by asking the RouteLogger for the runtimes to use, and
 * returns its list unchanged.
 */
package com.bilibili.lib.blrouter.internal.compat

import app.core.RouteLogger
import app.core.RuntimeOrdinalerProvider
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Runtime

class EmptyRuntimeHandler(private val routeLogger: RouteLogger) : RuntimeOrdinalerProvider {
    override fun invoke(req: RouteRequest): List<Runtime> {
        return routeLogger.onRequestRuntimeEmpty(req)
    }
}
