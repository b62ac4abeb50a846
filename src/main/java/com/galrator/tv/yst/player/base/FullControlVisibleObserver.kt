/*
 * Callback interface reporting when the full controls show or hide; being a fun interface, it can
 * be passed as a lambda to IPlayerController.observeFullControllerVisibleChanged.
 */
package com.galrator.tv.yst.player.base

fun interface FullControlVisibleObserver {
    fun onFullControlVisibleChange(visible: Boolean)
}
