package com.galrator.tv.yst.tvassistant

import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand

/**
 * TV 端绑定生命周期状态。
 */
sealed class TvAssistantState {

    /** 未绑定（无设备在绑定） */
    object Idle : TvAssistantState()

    /** 等待 PING */
    object WaitingPing : TvAssistantState()

    /** PING 已收到但 PONG 尚未回发 */
    data class PingReceived(val command: TvAssistantCommand) : TvAssistantState()

    /** PONG 已回发 */
    data class PongDispatched(val command: TvAssistantCommand) : TvAssistantState()

    /** 绑定已确认 */
    data class Connected(val command: TvAssistantCommand) : TvAssistantState()

    /** 绑定已关闭（UNBIND/FIN） */
    data class Unbound(val command: TvAssistantCommand) : TvAssistantState()

    /** 绑定失败 */
    data class Failed(val reason: String?, val cause: Throwable?) : TvAssistantState()
}
