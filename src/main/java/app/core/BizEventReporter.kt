/*
 * Builds one BizEvent per RPC and sends it to the session's BizEventListener. attachRouteInfo
 * fills tunnel, trace id and URL parts, stamps the request time and writes a sample value and
 * logical URL back onto the RpcExtra. complete then classifies the outcome, stamps the response
 * time, derives the duration and emits the built event. Both calls share one builder, so
 * attachRouteInfo has to run first or the duration is computed without a stored request time.
 */
package app.core

import android.net.Uri
import app.core.GrpcStatusCodes
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.NetworkException
import com.bilibili.lib.rpc.track.model.BizEvent
import com.google.protobuf.InvalidProtocolBufferException
import io.grpc.StatusRuntimeException

class BizEventReporter {
    private val sink: BizEventListener = SessionManager.instance.delegate
    private val eventBuilder = BizEvent.newBuilder()

    fun attachRouteInfo(extra: RpcExtra, uri: String): BizEventReporter {
        fillBaseInfo(extra, uri)
        eventBuilder.requestTime = TimeUtils2.now()
        // The sample lookup keys on host and path, so fillBaseInfo must have parsed the uri before
        // this line.
        val seq = SessionManager.instance.getRpcSample(eventBuilder.host, eventBuilder.path)
        extra.sample = seq
        extra.logicalUrl = uri
        return this
    }

    fun complete(
        e: MossException? = null,
        success: Boolean,
    ) {
        when {
            e is NetworkException -> {
                eventBuilder.isBizError = false
                // The cause is dereferenced with !!, so a NetworkException without a cause throws
                // NullPointerException here and no event is sent.
                e.cause!!.let { cause ->
                    when (cause) {
                        is StatusRuntimeException -> {
                            eventBuilder.isProtoError = false
                            // Falls back to GrpcStatusCodes.missingStatusCode() when the status or
                            // its code is absent.
                            eventBuilder.grpcCode = cause.status?.code?.value() ?: GrpcStatusCodes.missingStatusCode()
                            eventBuilder.grpcMessage = cause.status?.description ?: ""
                            eventBuilder.exceptionName = cause.javaClass.name
                            eventBuilder.exceptionMessage = NetUtils.formatErrorMessage(t = cause)
                        }

                        is InvalidProtocolBufferException -> {
                            eventBuilder.isProtoError = true
                            eventBuilder.protoExceptionName = cause.javaClass.name
                            eventBuilder.protoExceptionMessage = NetUtils.formatErrorMessage(t = cause)
                        }

                        else -> {
                            eventBuilder.isProtoError = false
                            eventBuilder.exceptionName = cause.javaClass.name
                            eventBuilder.exceptionMessage = NetUtils.formatErrorMessage(t = cause)
                        }
                    }
                }
            }

            // Business failures get the fixed businessErrorCode as grpc code, with the server's
            // own code and message stored in bizCode and bizMessage.
            e is BusinessException -> {
                eventBuilder.isBizError = true
                eventBuilder.isProtoError = false
                eventBuilder.grpcCode = GrpcStatusCodes.businessErrorCode()
                eventBuilder.bizCode = e.code
                eventBuilder.bizMessage = e.message ?: ""
            }

            else -> {
                // Reached with a null exception or any other MossException subtype; both error
                // flags are set true even when success is true.
                eventBuilder.apply {
                    isBizError = true
                    isProtoError = true
                }
            }
        }
        eventBuilder.responseTime = TimeUtils2.now()
        // Example: a request stamped at 1000 and a response at 1250 give a duration of 250, in
        // TimeUtils2.now()'s units.
        eventBuilder.duration = eventBuilder.responseTime - eventBuilder.requestTime
        eventBuilder.isSuccess = success
        sink.onBizEvent(eventBuilder.build())
    }

    fun fillBaseInfo(
        extra: RpcExtra,
        uri: String,
    ): BizEventReporter {
        eventBuilder.tunnel = extra.tunnel
        eventBuilder.traceId = extra.traceId
        eventBuilder.url = uri
        // Uri.parse splits the stored url; a value with no scheme or authority yields null scheme
        // and host.
        val realUri = Uri.parse(eventBuilder.url)
        eventBuilder.schema = realUri.scheme
        eventBuilder.host = realUri.host
        eventBuilder.path = realUri.path
        return this
    }
}
