package app.core

import com.bilibili.dynamicview2.DynamicViewCoreConfiguration

/**
 * Implements the function type so it can be passed directly wherever an error callback is
 * expected.
 */
class ErrorLogger : (ErrorReport) -> Unit {
    override fun invoke(errorReport: ErrorReport) {
        logError(errorReport)
    }

    fun logError(errorReport: ErrorReport) {
        // Log the basic error information
        DynamicViewLog.debug("An error occurred: ")
        DynamicViewLog.debug("ErrorDomain: " + errorReport.domain)
        DynamicViewLog.debug("ErrorDesc: " + errorReport.description)

        // Log extra information
        DynamicViewLog.debug("Extra: " + errorReport.extra)

        // Log the exception
        DynamicViewLog.error("", errorReport.exception)
    }

    /** Plain engine log lines, for callers without an error report. */
    companion object {
        fun debug(message: String) = DynamicViewLog.debug(message)

        fun info(message: String) = DynamicViewLog.log(message)

        fun warn(message: String) =
            DynamicViewCoreConfiguration.logger.log(Logger6.LogPriority.WARN, "DynamicView", message, null)
    }
}
