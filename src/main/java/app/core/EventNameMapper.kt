/*
 * Converts a broadcast event type into a lowercase snake-case event name, with one fixed string
 * per listed constant.
 */
package app.core

import com.bilibili.lib.rpc.track.model.broadcast.BroadcastEventType

/**
 * 将内部事件类型枚举映射为统一事件名称
 */
object EventNameMapper {
    @JvmStatic
    fun toEventName(value: BroadcastEventType): String = when (value) {
        BroadcastEventType.START -> "start"
        BroadcastEventType.STOP -> "stop"
        BroadcastEventType.RETRY -> "retry"
        BroadcastEventType.NETWORK_CHANGED -> "network_changed"
        BroadcastEventType.AUTH_CHANGED -> "auth_changed"
        BroadcastEventType.RESTART -> "restart"
        BroadcastEventType.VALID -> "valid"
        BroadcastEventType.AUTH_FAILED -> "auth_failed"
        BroadcastEventType.INVALID -> "invalid"
        BroadcastEventType.REG -> "reg"
        BroadcastEventType.REG_SUCCESS -> "reg_success"
        BroadcastEventType.REG_FAILED -> "reg_failed"
        BroadcastEventType.UNREG -> "unreg"
        BroadcastEventType.UNREG_SUCCESS -> "unreg_success"
        BroadcastEventType.UNREG_FAILED -> "unreg_failed"
        BroadcastEventType.NEXT_RESP -> "next_resp"
        BroadcastEventType.ERROR_RESP -> "error_resp"
        BroadcastEventType.ACK -> "ack"
        BroadcastEventType.HEARTBEAT_REQ -> "heartbeat_req"
        BroadcastEventType.HEARTBEAT_RESP -> "heartbeat_resp"
        BroadcastEventType.HEARTBEAT_LOST -> "heartbeat_lost"
        BroadcastEventType.APP_VISIBLE -> "app_visible"
        BroadcastEventType.APP_INVISIBLE -> "app_invisible"
        BroadcastEventType.STATS -> "stats"
        BroadcastEventType.ENABLED -> "enabled"
        BroadcastEventType.BIZ_ENABLED -> "biz_enabled"
        BroadcastEventType.UPSTREAM_ACK -> "upstream_ack"
        else -> "unrecognized"
    }
}
