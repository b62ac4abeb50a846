/*
 * Callback with one no-argument method, set through IPlayerController.setItemWillChangeListener.
 */
package com.galrator.tv.yst.player.base

interface ItemWillChangeListener {
    fun onItemWillChange()
}
