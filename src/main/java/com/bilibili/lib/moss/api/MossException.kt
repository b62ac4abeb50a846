package com.bilibili.lib.moss.api

/**
 * A failed moss (gRPC) call. [BusinessException] carries the server's business code,
 * [NetworkException] a transport failure.
 */
open class MossException @JvmOverloads constructor(
    message: String? = null, cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * Format is the class name and the message, separated by a comma.
     */
    open fun toPrintString(): String {
        return javaClass.toString() + ", " + message
    }

    companion object {
        /** Thrown by transports for calls they can't make, such as streams over plain HTTP. */
        @JvmField
        val UNSUPPORTED = MossException("Unsupported call for this transport")
    }
}
