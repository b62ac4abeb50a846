/*
 * Turns RPC failures into the moss API's exception types: a business Status is unpacked from the
 * details list of a google.rpc.Status, and any other error becomes a NetworkException.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.fenrafen.bilibili.rpc.Status
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.NetworkException
import com.google.protobuf.Any

fun extractBizStatus(e: com.google.rpc.Status?): Status? {
    // Returns the first detail that unpacks to a Status and logs its code and message; a null
    // input, null details or no matching detail gives null.
    return e?.detailsList?.firstNotNullOfOrNull {
        it?.unpackStatus()?.also { status ->
            ApplicationLogger.info("moss.exception", "Status details throws business exception code=%d, message=%s.", status.code, status.message)
        }
    }
}

fun toBusinessException(bizStatus: Status, cause: Throwable? = null): BusinessException {
    return BusinessException(bizStatus.code, bizStatus.message, cause)
}

fun toNetworkException(e: Throwable): NetworkException {
    // An existing NetworkException is returned as is rather than wrapped a second time.
    if (e is NetworkException) {
        return e
    }
    return NetworkException(e.message, e)
}

private fun Any.unpackStatus(): Status? {
    return ProtoAnyUnpacker.unpack(this, Status::class.java)
}
