package com.galrator.tv.yst.tvassistant.uplink

import com.galrator.tv.yst.interaction.InteractionStateChange
import com.galrator.tv.yst.player.remote.PlayerStateSnapshot

/**
 * 上行接口。
 */
interface ITvAssistantUplink {

    /** 发送播放状态。 */
    fun sendPlayStatus(snapshot: PlayerStateSnapshot)

    /** 发送播放事件（progress/pause/resume/speed/quality）。 */
    fun sendPlaybackEvent(
        snapshot: PlayerStateSnapshot,
        event: PlaybackEvent
    )

    /** 发送互动状态。 */
    fun sendInteractionState(change: InteractionStateChange)

    /** 发送弹幕开关。 */
    fun sendDanmakuSwitch(enabled: Boolean)

    /** 当前绑定的 sessionId，未绑定时为 null。 */
    fun boundSessionIdOrNull(): String?

    /** 发送当前进度。 */
    fun sendProgress(snapshot: PlayerStateSnapshot)
}
