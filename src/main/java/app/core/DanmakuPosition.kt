package app.core

/**
 * A point on the danmaku canvas, in pixels.
 */
data class DanmakuPosition(val x: Float, val y: Float)
