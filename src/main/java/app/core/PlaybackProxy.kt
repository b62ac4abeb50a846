package app.core

/**
 * The player as the danmaku engine sees it: its clock, length and pause state.
 */
interface PlaybackProxy {
    /** Called once when the engine is configured with this player. */
    fun init()

    /** The play position in ms. */
    fun getCurrentPosition(): Long

    /** The length of the video in ms. */
    fun getDuration(): Long

    fun isPaused(): Boolean
}
