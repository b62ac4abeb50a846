/*
 * A module registry that narrows the executor and config types and adds a route table and module
 * lookup.
 */
package app.core

import com.bilibili.lib.blrouter.internal.module.RouteModule as InternalModule

interface RouterService : ModuleRegistry {
    override val executor: RouteHandler2
    val routeTable: ServiceCentralBridge
    override val config: RouteConfiguration

    fun findModule(dependency: RouteMarker): InternalModule?
}
