package app.core

/**
 * Indicate the log file is invalid
 */
class InvalidLogFileException(message: String = "Invalid log file!") : BaseTaskException(message)
