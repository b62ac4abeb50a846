/*
 * Pairs a menu action with a nullable selected flag, so it has three possible states.
 */
package com.galrator.tv.yst.player.remote

data class InteractionMenuItem(
    val action: InteractionMenuAction,
    val selected: Boolean?
)
