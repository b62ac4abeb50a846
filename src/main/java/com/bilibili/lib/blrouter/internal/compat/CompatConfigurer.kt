/*
 * Builds a configuration step that sends the router's logging and empty-runtime handling through
 * one given RouteLogger, using the two adapters.
 */
package com.bilibili.lib.blrouter.internal.compat

import app.core.RouteLogger
import com.bilibili.lib.blrouter.GlobalConfiguration

object CompatConfigurer {

    @JvmStatic
    fun buildConfigurer(routeLogger: RouteLogger): (GlobalConfiguration.Builder) -> Unit {
        return { builder ->
            builder.logger(LoggerDelegate(routeLogger))
                .emptyRuntimeHandler(EmptyRuntimeHandler(routeLogger))
        }
    }
}
