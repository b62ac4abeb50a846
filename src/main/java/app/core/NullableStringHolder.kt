/*
 * An AppException subclass whose message may be null and defaults to null.
 */
package app.core

class NullableStringHolder(message: String? = null) : AppException(message)
