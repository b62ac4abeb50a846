/*
 * Declares lookup of a RouteModule by name, plus shared config and executor.
 */
package app.core

import com.bilibili.lib.blrouter.GlobalConfiguration

interface ModuleRegistry {
    fun findRoute(name: String): RouteModule?

    val config: GlobalConfiguration

    val executor: RouteHandler
}
