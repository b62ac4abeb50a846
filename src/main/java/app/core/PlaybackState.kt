/*
 * Enumerates whether playback is active, idle or paused.
 */
package app.core

enum class PlaybackState {
    STATE_ACTIVE, STATE_IDLE, STATE_PAUSE
}
