/*
 * Result of a preload with its reason; the start timestamp defaults to -1.
 */
package app.core

data class PreloadResponse(
    val success: Boolean,
    val reason: String,
    val loadUrlStartTimeStamp: Long = -1L
)
