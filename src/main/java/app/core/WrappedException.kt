/*
 * Exception that only passes an optional cause on to BaseTaskException.
 */
package app.core

class WrappedException(cause: Throwable? = null) : BaseTaskException(cause = cause)
