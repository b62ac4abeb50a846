/*
 * Reports a JSON parse failure, with the position and message placed in its text.
 */
package app.core

class InvalidJsonException(position: Int, message: String): TvBaseException("Invalid JSON at $position: $message")
