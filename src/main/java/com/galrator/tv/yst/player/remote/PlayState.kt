/*
 * Player lifecycle states from preparing to completed, plus stopped, error and unknown.
 */
package com.galrator.tv.yst.player.remote

enum class PlayState {
    UNKNOWN,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    COMPLETED,
    STOPPED,
    ERROR
}
