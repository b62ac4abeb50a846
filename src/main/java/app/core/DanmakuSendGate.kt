/*
 * Implements PlayerEventHandler for the player container; the string-event, event-data and timed
 * danmaku handlers each return false right away without reading their arguments.
 */
package app.core

import android.content.Context
import com.galrator.tv.yst.api.danmaku.DanmakuSendData
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.utils.DanmakuSendHelper

class DanmakuSendGate : PlayerEventHandler {
    override fun handleEvent(
        playerContainer: IPlayerContainer,
        context: Context?,
        event: String,
        time: Long?
    ): Boolean {
        return false
    }

    override fun handleEventData(
        playerContainer: IPlayerContainer,
        context: Context?,
        event: Int,
        params: Map<String, *>,
        time: Long?
    ): Boolean {
        return false
    }

    override fun handleDanmaku(
        playerContainer: IPlayerContainer,
        context: Context?,
        params: DanmakuSendData
    ): Boolean {
        // this path always fails; nothing is sent from here
        val helper = DanmakuSendHelper
        throw NullPointerException()
    }

    /**
     * Unlike handleDanmaku, this time-stamped variant ignores the send data and time and simply
     * returns false.
     */
    override fun handleDanmakuWithTime(
        playerContainer: IPlayerContainer,
        context: Context?,
        params: DanmakuSendData,
        time: Long?
    ): Boolean {
        return false
    }
}
