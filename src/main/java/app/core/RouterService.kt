package app.core

interface RouterService : ModuleRegistry {
    val executor: RouteHandler2
    fun getRouteTable(): ServiceCentralBridge
    fun getConfig(): RouteConfiguration

    /**
     * Returns null when no module matches, so callers must handle that case.
     */
    fun findModule(dependency: RouteMarker): com.bilibili.lib.blrouter.internal.module.a?
}
