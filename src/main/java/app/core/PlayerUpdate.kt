/*
 * Player-side events sent as DmAction values. Progress updates and syncs are stamped with
 * wall-clock milliseconds at creation unless a timestamp is given, and rate and size changes are
 * also included.
 */
package app.core

import com.bilibili.danmaku.lite.data.IDmSize

sealed interface PlayerUpdate : DmAction {
    data class UpdateProgress(val progress: Long, val timestamp: Long = System.currentTimeMillis()) :
        PlayerUpdate

    data class SyncProgress(val progress: Long, val timestamp: Long = System.currentTimeMillis()) :
        PlayerUpdate

    data class UpdateRate(val rate: Float) : PlayerUpdate
    data class UpdateSize(val size: IDmSize) : PlayerUpdate
}
