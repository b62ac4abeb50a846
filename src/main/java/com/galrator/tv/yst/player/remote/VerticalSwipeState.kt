/*
 * Holds whether vertical swiping is supported and possible upward or downward.
 */
package com.galrator.tv.yst.player.remote

data class VerticalSwipeState(
    val supported: Boolean,
    val canUp: Boolean,
    val canDown: Boolean,
)
