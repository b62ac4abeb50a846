/*
 * Callbacks that take a player container and optional Context: plain named events, danmaku sends
 * with or without a time, and typed events with a data map, each returning a Boolean.
 */
package app.core

import android.content.Context
import com.galrator.tv.yst.api.danmaku.DanmakuSendData

import tv.danmaku.biliplayerv2.IPlayerContainer

interface PlayerEventHandler {
    fun handleEvent(playerContainer: IPlayerContainer, state: Context?, event: String, extra: Long?): Boolean
    fun handleDanmaku(playerContainer: IPlayerContainer, state: Context?, reserved: DanmakuSendData): Boolean
    fun handleEventData(playerContainer: IPlayerContainer, state: Context?, type: Int, data: Map<String, *>, extra: Long?): Boolean
    fun handleDanmakuWithTime(playerContainer: IPlayerContainer, state: Context?, reserved: DanmakuSendData, extra: Long?): Boolean
}
