/*
 * Sealed base exception, so its direct subclasses must live in this module and package.
 */
package app.core

sealed class TvBaseException(message: String) : AppException2(message)
