/*
 * Holds one flag for each of five playback controls; any flag left out defaults to false.
 */
package com.galrator.tv.yst.player.remote

data class PlaybackControls(
    val seek: Boolean = false,
    val pause: Boolean = false,
    val ffRew: Boolean = false,
    val speed: Boolean = false,
    val quality: Boolean = false
)
