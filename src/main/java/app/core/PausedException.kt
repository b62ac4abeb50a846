package app.core

/**
 * An exception indicating that the task is paused.
 */
class PausedException @JvmOverloads constructor(message: String = "Task is paused") : DownloadException(message = message) {
    /**
     * Uses a short PausedException(message) form instead of the default qualified class name
     * prefix.
     */
    override fun toString(): String = "PausedException($message)"
}
