/*
 * A route request that gives back its RouteResponse when execute is called.
 */
package app.core

import com.bilibili.lib.blrouter.RouteResponse

interface RouteCall {
    fun execute(): RouteResponse
}
