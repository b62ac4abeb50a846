package app.core

import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * One ad tracker of the player's ad-track service: attached to the container on every video item
 * change (it then reads the current card and starts or stops tracking) and stopped with the
 * service.
 */
interface AdTracker {
    fun attach(playerContainer: PlayerContainer)

    fun onStop()
}
