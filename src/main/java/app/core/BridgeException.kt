/*
 * Unchecked exception that always carries both a message and a cause.
 */
package app.core

class BridgeException(message: String, cause: Throwable) : RuntimeException(message, cause)
