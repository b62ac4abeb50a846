/*
 * Two optional prompt settings, both null by default when unspecified.
 */
package app.core

data class KidUgcContinuationConfig(
    val promptBeforeSec: Int? = null,
    val promptText: String? = null,
)
