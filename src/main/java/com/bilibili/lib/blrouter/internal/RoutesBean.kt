/*
 * Describes one named route group: route patterns, target class, interceptors and launcher are
 * fetched through their providers on every read rather than stored. Attributes are built lazily,
 * once, by layering this route's own key-value pairs over its module's attributes.
 */
package com.bilibili.lib.blrouter.internal

import app.core.AttributeContainer
import app.core.BaseRouteLauncher
import app.core.RoutePatternIterator
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.model.RouteBean
import javax.inject.Provider

internal class RoutesBean(
    override val routeName: String,
    private val routeArray: Array<RouteBean>,
    override val ordinaler: Ordinaler,
    private val attributesArray: Array<Pair<String, String>>,
    private val interceptorsProvider: Provider<Array<Class<out RouteInterceptor>>>,
    private val launcherProvider: Provider<Class<out BaseRouteLauncher>>,
    private val clazzProvider: Provider<Class<*>>,
    override val module: ModuleWrapper
) : IRoutes {

    // Route-level attributes layered on top of the module's attributes.
    override val attributes: AttributeContainer by lazy {
        // With no route-level pairs the module's container is reused as is, so no copy is built.
        if (attributesArray.isEmpty()) {
            module.attributes
        } else {
            // The module's attributes are copied into a MapAttributes, and the route's pairs are
            // applied in array order.
            val u = module.attributes.toProvider()
            for (pair in attributesArray) {
                u.putAttribute(pair.first, pair.second)
            }
            u.createAttributeContainer(false)
        }
    }

    /**
     * Each read creates a new iterator, so callers can walk the patterns more than once.
     */
    override val routes: Iterator<List<String>> get() = RoutePatternIterator(routeArray)

    override val clazz: Class<*> get() = clazzProvider.get()

    override val interceptors: Array<Class<out RouteInterceptor>> get() = interceptorsProvider.get()

    override val launcher: Class<out BaseRouteLauncher> get() = launcherProvider.get()

    override fun toString(): String {
        return "RoutesBean(routeArray=${routeArray.contentToString()}, attributes=$attributes, ordinaler=$ordinaler, interceptors=${interceptors.contentToString()}, launcher=$launcher, clazz=$clazz)"
    }
}
