package app.core

import java.security.SecureRandom

/**
 * Makes the x-bili-trace-id sent with each request: "traceId:spanId:0:0", where the trace id is
 * 32 random hex digits and the span id its last 16.
 */
class XTraceHelper private constructor() {
    private val random = SecureRandom()

    fun createTraceId(): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        val traceId = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
        return "$traceId:${traceId.substring(16)}:0:0"
    }

    /**
     * The name the task-based start uses for [createTraceId].
     */
    fun traceId(): String = createTraceId()

    companion object {
        @JvmField
        val instance = XTraceHelper()
    }
}
