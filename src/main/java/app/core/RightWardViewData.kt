/*
 * Mutable rightward flag with optional text, defaulting to false and empty.
 */
package app.core

data class RightWardViewData(
    var rightWard: Boolean = false,
    var rightWardText: String? = ""
)
