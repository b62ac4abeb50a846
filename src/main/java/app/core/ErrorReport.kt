/*
 * Holds an error's domain plus optional description, extra key-value data and cause.
 */
package app.core

class ErrorReport(
    val domain: String, val description: String?,
    val extra: Map<String, String>?, val exception: Throwable?
)
