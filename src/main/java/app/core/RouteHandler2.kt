/*
 * Extends RouteHandler by resolving a RouteRequest into RouteCandidates.
 */
package app.core

import com.bilibili.lib.blrouter.RouteRequest

interface RouteHandler2 : RouteHandler {
    fun resolve(request: RouteRequest): RouteCandidates
}
