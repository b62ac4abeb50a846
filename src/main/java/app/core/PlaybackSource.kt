/*
 * Contract for a playback source that opens tracks, sets rate, reports position, resets.
 */
package app.core

interface PlaybackSource {

    fun openTrack(speedRatio: Int, playerState: Int, durationMs: Int, isLocalCache: Int, isMute: Boolean): VideoSourceConfig?

    fun setRate(rate: Int)

    fun getPosition(): Long

    fun reset()

}
