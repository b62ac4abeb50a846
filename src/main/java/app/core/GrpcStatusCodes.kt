package app.core

import io.grpc.Status

/**
 * These are standard gRPC status codes: OK is 0 and UNKNOWN is 2.
 */
val okCode: Int = Status.Code.OK.value()
val unknownCode: Int = Status.Code.UNKNOWN.value()
/**
 * -1 lies outside the gRPC code range of 0 to 16.
 */
private val noneCode: Int = -1
