package bl

import com.bilibili.lib.rpc.track.model.BizEvent

/**
 * The Misaka record of one moss call: where it went, how long it took and how it ended, every field as text.
 */
object MossMisakaEventBuilder {
    fun build(event: BizEvent): Map<String, String> = hashMapOf(
        "trace_id" to event.traceId,
        "host" to event.host,
        "path" to event.path,
        "tunnel" to event.tunnel.toString(),
        "duration" to event.duration.toString(),
        "is_success" to event.isSuccess.toString(),
        "grpc_code" to event.grpcCode.toString(),
        "grpc_message" to event.grpcMessage,
        "biz_code" to event.bizCode.toString(),
        "biz_message" to event.bizMessage,
        "exception_name" to event.exceptionName,
        "exception_message" to event.exceptionMessage
    )
}
