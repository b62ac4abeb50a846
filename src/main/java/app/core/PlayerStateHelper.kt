package app.core

import tv.danmaku.biliplayerv2.PlayerContainer

/** Player state checks for widgets and services that come back with the activity. */
object PlayerStateHelper {

    /** Whether the player holds a started video: playing (state 4) or paused (state 5). */
    @JvmStatic
    fun isPlayerActive(container: PlayerContainer?): Boolean {
        val state = container?.playerCoreService?.getState() ?: return false
        return state == 4 || state == 5
    }
}
