/*
 * Caches integer values of gRPC status codes. Unknown, resource-exhausted and unavailable are
 * public; OK and -1 are private.
 */
package app.core

import io.grpc.Status

object GrpcStatus {
    private val okCode = Status.Code.OK.value()
    val unknownCode: Int = Status.Code.UNKNOWN.value()
    val resourceExhaustedCode: Int = Status.Code.RESOURCE_EXHAUSTED.value()
    val unavailableCode: Int = Status.Code.UNAVAILABLE.value()
    private val noCode: Int = -1
}
