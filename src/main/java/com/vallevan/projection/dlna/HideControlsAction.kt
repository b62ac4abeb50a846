/*
 * Hides the attached player's unite control widget; no-op without a player.
 */
package com.vallevan.projection.dlna

class HideControlsAction constructor(private val handler: DLNAProjectionHandler) : () -> Unit {

    override fun invoke() {
        handler.playerRef?.get()?.hideUniteControlWidget(0)
    }
}
