/*
 * Describes a set of stub routes as a RouteDefinition with fixed answers: Launcher as the route
 * type, the stub entry type, the stub module and no interceptors. Route paths come from the stored
 * array, and attributes are built from name/value pairs only when first read.
 */
package com.bilibili.lib.blrouter.internal.routes

import app.core.AttributeBean as AttributeItem
import app.core.StubRouteTarget as RouteEntryType
import com.bilibili.lib.blrouter.model.RouteBean as RouteItem
import com.bilibili.lib.blrouter.AttributeContainers
import com.bilibili.lib.blrouter.Interceptor
import com.bilibili.lib.blrouter.Launcher
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteModule
import com.bilibili.lib.blrouter.internal.RouteDefinition
import com.bilibili.lib.blrouter.internal.RouteIterator
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer
import com.bilibili.lib.blrouter.internal.module.Modules

class StubRoutesImpl(
    override val routeName: String,
    private val routeArray: Array<RouteItem>,
    override val ordinaler: Ordinaler,
    attributesList: List<AttributeItem>,
    val moduleName: String
) : RouteDefinition {

    override val routeType: Class<out Launcher>
        get() = Launcher::class.java

    override val routeEntryType: Class<*>
        get() = RouteEntryType::class.java

    /**
     * Wraps the array in RouteIterator; the cast to string lists is unchecked, so a wrong element
     * type would fail only where an element is used.
     */
    override fun routeIterator(): Iterator<List<String>> {
        @Suppress("UNCHECKED_CAST")
        return RouteIterator(routeArray) as Iterator<List<String>>
    }

    override val routeModule: RouteModule
        get() = Modules.STUB

    /**
     * A new empty array on every read.
     */
    override val interceptors: Array<Class<out Interceptor>>
        get() = arrayOf()

    /**
     * Built once on first access; if AttributeContainers.of returns another container type, the
     * cast throws then.
     */
    override val attributes: InternalAttributeContainer by lazy {
        AttributeContainers.of(attributesList.map { it.name to it.value }) as InternalAttributeContainer
    }

    override fun toString(): String {
        // contentToString lists the elements instead of the array identity; reading attributes
        // below forces their lazy build.
        val routeStr = routeArray.contentToString()
        return "StubRoutesImpl(" +
                "routes=$routeStr, " +
                "ordinaler=$ordinaler, " +
                "attributes=$attributes, " +
                "moduleName='$moduleName')"
    }
}
