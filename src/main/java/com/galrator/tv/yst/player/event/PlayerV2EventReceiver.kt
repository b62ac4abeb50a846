/*
 * Callback contract for player events named by a string, carrying any number of untyped arguments.
 */
package com.galrator.tv.yst.player.event

interface PlayerV2EventReceiver {
    fun onEvent(event: String, vararg args: Any)
}
