/*
 * Holds the menu items as a list, which is empty when none are given.
 */
package com.galrator.tv.yst.player.remote

data class InteractionMenuSnapshot(
    val items: List<InteractionMenuItem> = emptyList()
)
