package app.core

import com.bilibili.dynamicview2.DynamicViewCoreConfiguration

/**
 * The dynamic view engine's log: every line goes to the logger set in
 * DynamicViewCoreConfiguration.
 */
object DynamicViewLog {
    private const val TAG = "DynamicView"

    fun debug(message: String) {
        DynamicViewCoreConfiguration.logger.log(Logger6.LogPriority.DEBUG, TAG, message, null)
    }

    fun log(message: String) {
        DynamicViewCoreConfiguration.logger.log(Logger6.LogPriority.INFO, TAG, message, null)
    }

    fun error(message: String, throwable: Throwable? = null) {
        DynamicViewCoreConfiguration.logger.log(Logger6.LogPriority.ERROR, TAG, message, throwable)
    }
}

fun String.logDebug() = DynamicViewLog.debug(this)

fun String.logError(throwable: Throwable? = null) = DynamicViewLog.error(this, throwable)
