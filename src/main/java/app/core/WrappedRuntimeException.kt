/*
 * Unchecked exception that requires both a message and a cause to wrap.
 */
package app.core

class WrappedRuntimeException(
    message: String,
    cause: Throwable
) : RuntimeException(message, cause)
