/*
 * Reads position and duration from the core service, giving 0 for both when the service is null.
 */
package app.core

import tv.danmaku.biliplayerv2.service.IPlayerCoreService

class PlayerPositionHelper(private val coreService: IPlayerCoreService?) {
    fun getCurrentPosition(): Int {
        return coreService?.getCurrentPosition() ?: 0
    }

    fun getDuration(): Int {
        return coreService?.getDuration() ?: 0
    }
}
