/*
 * Checks an OkHttp response from a gRPC call and throws when it signals failure. The HTTP code is
 * checked first, then the grpc-status header. A non-OK, non-UNKNOWN status is thrown with its
 * grpc-message. For UNKNOWN, throwStatusDetails base64-decodes the details header into a
 * google.rpc.Status and throws a business exception if one is extracted.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.moss.utils.statusEquals
import io.grpc.InternalMetadata
import io.grpc.Status
import okhttp3.Response

object GrpcStatusChecker {
    @JvmStatic
    fun checkResponse(response: Response?) {
        // A null response is treated as success and returns without throwing.
        if (response == null) return
        val httpCode = response.code()
        if (NetUtils.isHttpErrorCode(httpCode)) {
            throw Throwable("Http code $httpCode ${response.message() ?: ""}")
        }

        val gprcStatusStr = response.header("grpc-status")
            ?: throw IllegalStateException("Grpc status null with http code $httpCode")
        // Non-numeric status text falls back to OK, so "abc" passes without an exception.
        val gprcStatus =
            gprcStatusStr.toIntOrNull()?.let { Status.fromCodeValue(it) } ?: Status.OK

        if (!gprcStatus.statusEquals(Status.OK)) {
            if (!gprcStatus.statusEquals(Status.UNKNOWN)) {
                throw gprcStatus.withDescription(response.header("grpc-message") ?: "")
                    .asRuntimeException()
            } else {
                // UNKNOWN may carry a business error encoded in the details header
                response.header("grpc-status-details-bin")?.let { throwStatusDetails(it) }
            }
        }
    }

    @JvmStatic
    fun throwStatusDetails(statusDetailStr: String) {
        // Decode or parse failures are logged at debug level and swallowed, so this returns
        // without throwing.
        val bizStatus = try {
            extractBizStatus(
                com.google.rpc.Status.parseFrom(
                    InternalMetadata.BASE64_ENCODING_OMIT_PADDING.decode(
                        statusDetailStr
                    )
                )
            )
        } catch (t: Throwable) {
            ApplicationLogger.debug(
                "moss.exception",
                "Exception in handle http1.1 business code %s.",
                t.message
            )
            null
        }
        bizStatus?.let { throw toBusinessException(it) }
    }
}
