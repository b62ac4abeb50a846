/*
 * Logging contract taking a priority, tag, message and optional throwable.
 */
package app.core

interface Logger6 {
    fun log(priority: LogPriority, tag: String, message: String, throwable: Throwable?)

    enum class LogPriority {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
