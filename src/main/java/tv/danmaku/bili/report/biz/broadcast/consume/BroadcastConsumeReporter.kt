package tv.danmaku.bili.report.biz.broadcast.consume

import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.rpc.track.model.broadcast.BroadcastEvent

/**
 * 上报 broadcast 长连接事件. Every field of the event goes out as text; sampling is left to the
 * tracker's own per-event-id sampling.
 */
object BroadcastConsumeReporter {

    private const val EVENT_ID = "infra.broadcast.tracker"

    @JvmStatic
    fun report(event: BroadcastEvent) {
        Neurons.trackT(false, EVENT_ID, build(event))
    }

    private fun build(event: BroadcastEvent): Map<String, String> = hashMapOf(
        "sequence" to event.sequence.toString(),
        "process" to event.process,
        "thread" to event.thread,
        "stream_mode" to event.streamMode.toString(),
        "event_type" to event.eventType.toString(),
        "stream_id" to event.streamId,
        "start" to event.start.toString(),
        "elapsed" to event.elapsed.toString(),
        "target_path" to event.targetPath,
        "session_id" to event.sessionId,
        "request_id" to event.requestId,
        "retry_delay" to event.retryDelay,
        "retry_path" to event.retryPath,
        "restart_delay" to event.restartDelay,
        "restart_path" to event.restartPath,
        "stats" to event.stats,
        "has_token" to event.hasToken,
        "micro_switch" to event.microSwitch.toString(),
        "biz_switch" to event.bizSwitch.toString(),
        "app_status" to event.appStatus.toString(),
        "prj_enable" to event.prjEnable.toString(),
        "buvid3_enable" to event.buvid3Enable.toString(),
        "uid_enable" to event.uidEnable.toString(),
        "net_id" to event.netId,
        "status_code" to event.statusCode,
        "status_message" to event.statusMessage,
        "heartbeat_lost" to event.heartbeatLost,
        "exception_class" to event.exceptionClass,
        "exception_details" to event.exceptionDetails,
        "ack" to event.ack,
    )
}
