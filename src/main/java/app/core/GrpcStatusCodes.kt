package app.core

import io.grpc.Status

object GrpcStatusCodes {
    /**
     * These are standard gRPC status codes: OK is 0 and UNKNOWN is 2.
     */
    val okCode: Int = Status.Code.OK.value()
    val unknownCode: Int = Status.Code.UNKNOWN.value()
    /**
     * -1 lies outside the gRPC code range of 0 to 16.
     */
    private val noneCode: Int = -1

    /** The gRPC code recorded when a failure carries no status: none of gRPC's codes. */
    @JvmStatic
    fun missingStatusCode(): Int = noneCode

    /** The gRPC code that a business error travels with (its details hold the business status). */
    @JvmStatic
    fun businessErrorCode(): Int = unknownCode
}
