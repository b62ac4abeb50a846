/*
 * Fallback consulted when a route's module is missing, given the module name, the ext value, the
 * route and the request. Returning a RouteRequest supplies a replacement, and null means there is
 * none. EMPTY, exposed to Java as a static field, always returns null.
 */
package com.bilibili.lib.blrouter

/**
 * 允许即使存在了模块后，依然保底
 */
interface ModuleMissingReactor {

    companion object {
        @JvmField
        val EMPTY = EmptyReactor
    }
    object EmptyReactor : ModuleMissingReactor {
        override fun onModuleMissing(moduleName: String, ext: Any, route: RouteInfo, request: RouteRequest): RouteRequest? = null
    }

    /**
     * 更新ext的信息，并且刷新target.
     */
    fun onModuleMissing(
        moduleName: String,
        ext: Any,
        route: RouteInfo,
        request: RouteRequest
    ): RouteRequest?
}
