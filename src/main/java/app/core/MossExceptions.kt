/*
 * Turns gRPC failures into MossException values and detects server throttling. A
 * StatusRuntimeException is inspected for a serialized status in its trailers, which becomes a
 * business exception when one can be extracted. Anything else becomes a network exception. Null
 * input gives null.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.utils.statusEquals
import com.google.rpc.Status
import io.grpc.Metadata
import io.grpc.StatusRuntimeException
import io.grpc.protobuf.lite.ProtoLiteUtils

object MossExceptions {
    /**
     * A gRPC metadata key whose name ends in "-bin" carries binary data, here parsed as a
     * google.rpc.Status proto.
     */
    private val statusDetailsKey = Metadata.Key.of("grpc-status-details-bin", ProtoLiteUtils.metadataMarshaller(Status.getDefaultInstance()))
    private val retryAfterKey =
        Metadata.Key.of("x-bili-retry-after", Metadata.ASCII_STRING_MARSHALLER)

    @JvmStatic
    fun isRetryAfterThrottle(exception: MossException?): Boolean {
        val grpcException = exception?.cause as? StatusRuntimeException ?: return false
        val status: io.grpc.Status = grpcException.status ?: return false
        if (status statusEquals io.grpc.Status.RESOURCE_EXHAUSTED
                || status statusEquals io.grpc.Status.UNAVAILABLE) {
            // The server tells how long to wait through a trailer header.
            val retryAfterTime = grpcException.trailers?.get(retryAfterKey)?.toIntOrNull()
            // A trailer of "30" gives true, while "0", "-5", "abc" or a missing trailer give
            // false.
            return retryAfterTime != null && retryAfterTime > 0
        }
        return false
    }

    @JvmStatic
    fun toMossException(t: Throwable?): MossException? {
        if (t == null) {
            return null
        }
        return if (t is StatusRuntimeException) {
            convertTrailerStatus(t)
        } else toNetworkException(t)
    }

    private fun convertTrailerStatus(exception: StatusRuntimeException): MossException {
        return try {
            // This return exits convertTrailerStatus directly, so the network fallback below runs
            // only when no business status was extracted.
            extractBizStatus(exception.trailers?.get(statusDetailsKey))?.let {
                return toBusinessException(it, exception)
            }
            toNetworkException(exception)
        } catch (t: Throwable) {
            ApplicationLogger.debug("moss.exception", "Exception in handle h2 business code %s.", t.message)
            toNetworkException(exception)
        }
    }
}
