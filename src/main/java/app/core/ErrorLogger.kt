package app.core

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
}
