/*
 * Player controller lifecycle callbacks with empty defaults, so implementers override only the
 * events they need.
 */
package com.galrator.tv.yst.player.facade

import com.galrator.tv.yst.player.base.IPlayerController

interface INormalPlayerObserver {
    fun onPlayerCreate(player: IPlayerController) {}

    fun onPlayerDestroy(player: IPlayerController) {}

    fun onReady(player: IPlayerController) {}
}
