package app.core

/**
 * One step of the home page's preload after start-up; execute returns the step's name for the
 * timing report.
 */
interface PreloadTask {
    fun execute(): String
}
