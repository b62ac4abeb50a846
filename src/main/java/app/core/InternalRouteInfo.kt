/*
 * A RouteInfo that also exposes its IRoutes and its Ordinaler.
 */
package app.core

import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.internal.IRoutes

interface InternalRouteInfo : RouteInfo {
    val routes: IRoutes
    val ordinaler: Ordinaler
}
