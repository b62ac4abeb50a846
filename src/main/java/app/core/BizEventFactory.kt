package app.core

import com.bilibili.lib.rpc.track.model.BizEvent

/**
 * The report fields of one business call, every field as text; `ratio` is the rate it was sampled at.
 */
object BizEventFactory {
    fun create(event: BizEvent, ratio: Float): Map<String, String> = hashMapOf(
        "tunnel" to event.tunnel.toString(),
        "trace_id" to event.traceId,
        "url" to event.url,
        "scheme" to event.schema,
        "host" to event.host,
        "path" to event.path,
        "request_time" to event.requestTime.toString(),
        "response_time" to event.responseTime.toString(),
        "duration" to event.duration.toString(),
        "is_success" to event.isSuccess.toString(),
        "is_biz_error" to event.isBizError.toString(),
        "is_proto_error" to event.isProtoError.toString(),
        "grpc_code" to event.grpcCode.toString(),
        "grpc_message" to event.grpcMessage,
        "biz_code" to event.bizCode.toString(),
        "biz_message" to event.bizMessage,
        "exception_name" to event.exceptionName,
        "exception_message" to event.exceptionMessage,
        "proto_exception_name" to event.protoExceptionName,
        "proto_exception_message" to event.protoExceptionMessage,
        "sample_rate" to ratio.toString()
    )
}
