/*
 * Immutable holder of preview seconds, preview quality and quality index, with fixed Java getter
 * names.
 */
package app.core

data class ClarityAvailableBean(
    @get:JvmName("getPreviewSec")
    val previewSec: Long,
    @get:JvmName("getPreviewQn")
    val previewQn: Int,
    @get:JvmName("getPreviewQnIndex")
    val previewQnIndex: Int,
)
