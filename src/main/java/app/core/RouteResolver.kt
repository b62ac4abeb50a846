/*
 * Turns a matched route and its response into a follow-up request; the companion NoOpResolver
 * returns null for any input.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

interface RouteResolver {

    fun resolve(route: RouteInfo, response: RouteResponse): RouteRequest?

    companion object NoOpResolver : RouteResolver {

        override fun resolve(route: RouteInfo, response: RouteResponse): RouteRequest? {
            return null
        }
    }
}
