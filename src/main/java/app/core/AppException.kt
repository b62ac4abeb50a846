/*
 * Declares an exception type whose message is optional and defaults to null.
 */
package app.core

open class AppException @JvmOverloads constructor(message: String? = null) : Exception(message)
