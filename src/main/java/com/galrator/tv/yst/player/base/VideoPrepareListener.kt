/*
 * Callback passed to IPlayer.setPrepareListener, reporting preparation and whether it was a
 * prerender.
 */
package com.galrator.tv.yst.player.base

fun interface VideoPrepareListener {
    fun onPrepared(isPrerender: Boolean)
}
