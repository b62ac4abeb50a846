package app.core

/**
 * Pairs a uri string with a usesUgcFallback flag; equality compares both fields.
 */
data class PopularCardRoute(
    val uri: String,
    val usesUgcFallback: Boolean,
)
