/*
 * Receives route tables, such as those built by routesBean, for registration.
 */
package com.bilibili.lib.blrouter.internal

interface RouteRegistry {
    fun registerRoutes(routes: IRoutes)
}
