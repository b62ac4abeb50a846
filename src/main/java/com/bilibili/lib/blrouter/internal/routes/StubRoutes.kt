/*
 * Supplies an IRoutes entry from plain data: route patterns, an ordinaler and name/value attribute
 * beans. Its target class, module and launcher are fixed framework types and it adds no
 * interceptors, so instances are set apart only by the data passed in.
 */
package com.bilibili.lib.blrouter.internal.routes

import app.core.AttributeBean
import app.core.AttributeFactory
import app.core.BaseRouteLauncher
import app.core.RouteModule
import app.core.RoutePatternIterator
import app.core.RouterModule
import app.core.StubRouteTarget
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.internal.IRoutes
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer
import com.bilibili.lib.blrouter.model.RouteBean

class StubRoutes(
    override val routeName: String,
    private val routeArray: Array<RouteBean>,
    override val ordinaler: Ordinaler,
    attributesList: List<AttributeBean>,
    val moduleName: String,
    val ext: Any
) : IRoutes {
    /**
     * Attributes are converted to name/value pairs once, on first read, and the factory result is
     * cast to InternalAttributeContainer.
     */
    private val attributesLazy = lazy {
        AttributeFactory.create(
            ArrayList<Pair<String, String>>(attributesList.size).apply {
                attributesList.forEach {
                    add(it.name to it.value)
                }
            }
        ) as InternalAttributeContainer
    }
    override val attributes: InternalAttributeContainer
        get() = attributesLazy.value

    override val clazz: Class<*>
        get() = StubRouteTarget::class.java
    override val interceptors: Array<Class<out RouteInterceptor>>
        get() = emptyArray()
    override val module: RouteModule
        get() = RouterModule

    /**
     * Each read builds a new RoutePatternIterator over routeArray, so separate reads never share
     * iteration position.
     */
    override val routes: Iterator<List<String>>
        get() = RoutePatternIterator(routeArray)

    override val launcher: Class<out BaseRouteLauncher>
        get() = BaseRouteLauncher::class.java


    override fun toString(): String {
        return "StubRoutesImpl(routes=${routeArray.contentToString()}, ordinaler=$ordinaler, attributes=$attributes, moduleName='$moduleName')"
    }


}
