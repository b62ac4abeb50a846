/*
 * Groups the global router configuration, the route call and a RouterService together.
 */
package app.core

import com.bilibili.lib.blrouter.GlobalConfiguration

data class RouteContext(
    val config: GlobalConfiguration,
    val call: RouteCallImpl,
    val central: RouterService
)
