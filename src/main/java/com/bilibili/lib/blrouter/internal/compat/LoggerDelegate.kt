/*
 * Adapts a RouteLogger to SimpleLogger, passing message lambdas through without evaluating them,
 * so the logger decides whether to build them.
 */
package com.bilibili.lib.blrouter.internal.compat

import app.core.RouteLogger
import com.bilibili.lib.blrouter.SimpleLogger

class LoggerDelegate(private val routeLogger: RouteLogger) : SimpleLogger {
    override fun d(msg: () -> Any) {
        routeLogger.logDebug(msg)
    }

    override fun e(t: Throwable?, msg: () -> Any) {
        routeLogger.logError(t, msg)
    }
}
