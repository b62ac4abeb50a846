package bl

import app.core.DynamicErrorReporter.reportErrorWithExtra
import app.core.DynamicErrorReporter.reportWithStackTrace

/**
 * Reports an error of the dynamic views (ott.dynamic.error): the map names the error domain and
 * description, and a throwable adds its stack trace.
 */
object ErrorReporter {
    @JvmStatic
    @JvmOverloads
    fun report(extensions: Map<String, String>, throwable: Throwable? = null) {
        reportWithStackTrace(extensions, throwable)
    }

    @JvmStatic
    fun report(domain: String, description: String?, throwable: Throwable?) {
        reportErrorWithExtra(domain, description, throwable)
    }
}
