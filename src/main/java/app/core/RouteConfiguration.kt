/*
 * Extends the router's global configuration with mutable interceptor lists and an attribute
 * schema. It narrows the builder so that each chained call, and build, return these richer types.
 */
package app.core

import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.blrouter.RouteInterceptor

interface RouteConfiguration : GlobalConfiguration {
    /** The post-match interceptors, open to late registration. */
    val routeInterceptors: MutableList<RouteInterceptor>

    /** The pre-match interceptors, open to late registration. */
    val globalInterceptors: MutableList<RouteInterceptor>

    /**
     * Holds the schema that describes route attributes.
     */
    val attributeSchema: AttributeHolder

    /**
     * Overriding with the narrower type lets callers copy a configuration and keep chaining
     * builder calls without casts.
     */
    override fun newBuilder(): RouteConfigurationBuilder

    interface RouteConfigurationBuilder : GlobalConfiguration.Builder {
        override fun authenticator(authenticator: RouteResolver): RouteConfigurationBuilder

        override fun routeListenerFactory(factory: RouteCallListener.ListenerProvider): RouteConfigurationBuilder

        override fun build(): RouteConfiguration
    }
}
