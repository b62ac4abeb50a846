package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * Remote switches and settings of the broadcast stream. Every read asks the config again; null
 * means unset, and each caller picks its own default.
 */
object BroadcastSwitch {

    @JvmStatic
    val instance: BroadcastSwitch
        get() = this

    /** The whole broadcast stream. */
    @JvmStatic
    fun enable(): Boolean? = ConfigManager.ab().get("grpc_broadcast_enable")

    /** The stream APIs that business code calls (open, send, cancel). */
    @JvmStatic
    fun bizEnable(): Boolean? = ConfigManager.ab().get("grpc_broadcast_biz_enable")

    fun isRoomEnabled(): Boolean? = ConfigManager.ab().get("grpc_broadcast_room_enable")

    /** Whether a stream error is passed to every room handler. */
    fun isRoomNotifyEnabled(): Boolean? = ConfigManager.ab().get("grpc_broadcast_room_notify_enable")

    fun isHeartbeatEnabled(): Boolean? = ConfigManager.ab().get("grpc_broadcast_heartbeat_enable")

    /** Seconds before the first heartbeat of a connection. */
    fun retryTimeoutSetting(): String? = ConfigManager.config().get("grpc.broadcast_heartbeat_timeout")

    /** Heartbeats sent without a response before the connection counts as lost. */
    fun maxRetriesSetting(): String? = ConfigManager.config().get("grpc.broadcast_heartbeat_max_retries")

    /** Seconds between heartbeats after one went unanswered. */
    fun heartbeatIntervalSetting(): String? = ConfigManager.config().get("grpc.broadcast_heartbeat_interval")

    /** Backoff JSON (BackoffConfig) for registering a bidirectional stream. */
    @JvmStatic
    fun bidiStreamRegConfig(): String? = ConfigManager.config().get("grpc.broadcast_bidi_stream_reg")

    /** Backoff JSON for restarting after a network change. */
    @JvmStatic
    fun restartConfig(): String? = ConfigManager.config().get("grpc.broadcast_restart")

    /** Backoff JSON for reconnecting after a stream error. */
    @JvmStatic
    fun retryConfig(): String? = ConfigManager.config().get("grpc.broadcast_retry")

    /** Backoff JSON for registering a server stream. */
    @JvmStatic
    fun svrStreamRegConfig(): String? = ConfigManager.config().get("grpc.broadcast_svr_stream_reg")
}
