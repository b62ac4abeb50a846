/*
 * Base for route logging: subclasses supply debug and error output, taking messages as lambdas,
 * and may override the runtimes an empty request falls back to.
 */
package app.core

import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Runtime

/**
 * 错误日志记录
 */
abstract class RouteLogger {
    abstract fun logDebug(msg: () -> Any)

    /**
     * By default returns four runtimes, in the order native, Flutter, mini, web.
     */
    open fun onRequestRuntimeEmpty(request: RouteRequest): List<Runtime> {
        return defaultList
    }

    abstract fun logError(throwable: Throwable? = null, msg: () -> Any)

    private val defaultList = listOf(Runtime.NATIVE, Runtime.FLUTTER, Runtime.MINI, Runtime.WEB)
}
