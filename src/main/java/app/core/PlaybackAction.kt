/*
 * Three playback commands; the third also resets the replay cache.
 */
package app.core

enum class PlaybackAction {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
