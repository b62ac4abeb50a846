/*
 * Callbacks to start and stop live playback; liveToVideo does nothing by default.
 */
package com.galrator.tv.yst.util

import com.galrator.tv.yst.api.AutoPlayCard

interface ILiveStatus {
    fun livePlay(roomId: Int, card: AutoPlayCard)

    fun liveToVideo() {
    }
    fun liveStop(uniqueId: String, roomId: Int)
}
