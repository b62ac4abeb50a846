/*
 * Logs a throwable through DynamicViewLog.error, using an empty message when it has none.
 */
package app.core

import com.bilibili.dynamicview2.DynamicViewCoreConfiguration

object ExceptionReporter {

    @JvmStatic
    fun reportError(ex: Throwable) {
        val configuration = DynamicViewCoreConfiguration
        DynamicViewLog.error(ex.message ?: "", ex)
    }
}
