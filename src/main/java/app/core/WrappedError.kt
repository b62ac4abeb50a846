/*
 * An Error subclass carrying a message and a cause. As an Error, it is not caught by catch clauses
 * for Exception.
 */
package app.core

class WrappedError(message: String, cause: Throwable) : Error(message, cause)
