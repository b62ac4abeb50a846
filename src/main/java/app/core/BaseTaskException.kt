package app.core

/**
 * Base of the failures of a log upload task; message and cause are both optional.
 */
open class BaseTaskException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
