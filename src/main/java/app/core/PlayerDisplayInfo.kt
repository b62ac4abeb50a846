/*
 * Read-only player state for display: position, duration, volume, mute, scale and range.
 */
package app.core

/**
 * 播放器展示信息
 */
interface PlayerDisplayInfo {
    val position: Long

    val duration: Long

    val isMuted: Boolean

    val volume: Float

    val scale: Float

    val sizeRange: Pair<Float, Float>

    val progress: Float?

    val isEnabled: Boolean
}
