package app.core

import com.bilibili.lib.rpc.track.model.flowcontrol.FlowControlEvent
import java.util.UUID

/**
 * The report fields of one flow-control event, every field as text, plus the id that names this report.
 */
object FlowControlReportBuilder {
    fun build(event: FlowControlEvent, eventId: String): Map<String, String> = hashMapOf(
        "event_id" to eventId,
        "action" to event.action.toString(),
        "session_id" to event.sessionId,
        "host" to event.host,
        "path" to event.path,
        "ttl" to event.ttl.toString(),
        "count" to event.count.toString()
    )
}

/**
 * One sampling call per event: the host/path sample decision (decideSampling) and a fresh id for this event's report.
 */
fun FlowControlEvent.sampling(): Pair<Boolean, String> =
    decideSampling(host, path).first to UUID.randomUUID().toString()
