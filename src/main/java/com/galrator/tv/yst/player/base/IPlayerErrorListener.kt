/*
 * Receives player errors as two integer codes through IPlayerController.addPlayerErrorListener.
 */
package com.galrator.tv.yst.player.base

interface IPlayerErrorListener {
    fun onPlayerError(what: Int, extra: Int)
}
