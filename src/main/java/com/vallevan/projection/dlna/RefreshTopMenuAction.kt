/*
 * Asks the handler's current player, if any, to refresh its top menu.
 */
package com.vallevan.projection.dlna

class RefreshTopMenuAction(private val handler: DLNAProjectionHandler) : () -> Unit {
    override fun invoke() {
        handler.playerRef.get()?.refreshTopMenu()
    }
}
