/*
 * Rewrites the header built for a response: when its gRPC status equals the unknown code, the
 * status is replaced by a business code taken from the status details header.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.rpc.track.model.Header
import okhttp3.Response

class GrpcStatusHeaderListener(
    consumer: EventConsumer,
    flowControl: NetworkTrackListener,
    auroraRoute: NetworkTracker2,
) : NetworkEventListener(consumer, flowControl, auroraRoute) {

    override fun buildHeader(response: Response): Header {
        val header = super.buildHeader(response)
        if (header.grpcStatus != GrpcStatus.unknownCode.toString()) {
            return header
        }
        try {
            // Replace the grpc status with the business code carried in the status details
            response.header("grpc-status-details-bin")?.let {
                // The value is unpadded base64 of a serialized google.rpc.Status; if no business
                // exception is found, the header stays unchanged.
                val exception = MossStatusExtractor.findBusinessException(
                    com.google.rpc.Status.parseFrom(io.grpc.InternalMetadata.BASE64_ENCODING_OMIT_PADDING.decode(it))
                )
                if (exception != null) {
                    return Header.newBuilder(header).setGrpcStatus(exception.code.toString()).build()
                }
            }
        } catch (e: Exception) {
            // Decode or parse failures are only logged, and the original header is returned.
            ApplicationLogger.debug("moss.okhttp.listener", "Exception in handle http1.1 business code %s.", e.message)
        }
        return header
    }
}
