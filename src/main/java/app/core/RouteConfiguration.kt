package app.core

import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.blrouter.RouteInterceptor

/**
 * Router-wide settings: route and global interceptor lists, an attribute schema, and newBuilder.
 */
interface RouteConfiguration : GlobalConfiguration {
    fun getRouteInterceptors(): MutableList<RouteInterceptor>
    fun getGlobalInterceptors(): MutableList<RouteInterceptor>
    fun newBuilder(): RouteConfigurationBuilder
    fun getAttributeSchema(): AttributeHolder

    /**
     * Each setter returns the builder so calls chain. build produces the configuration.
     */
    interface RouteConfigurationBuilder : GlobalConfiguration.Builder {
        fun authenticator(authenticator: RouteResolver): RouteConfigurationBuilder

        fun routeListenerFactory(factory: RouteListener.ListenerProvider): RouteConfigurationBuilder

        fun build(): RouteConfiguration
    }
}
