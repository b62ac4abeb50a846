/*
 * ReportableEvent reporting metric memory_encode_time with default error code "2".
 */
package app.core

class MemoryEncodeTimeTag : ReportableEvent() {
    companion object {}
    override fun getMetricName(): String = "memory_encode_time"

    override fun getDefaultErrorCode(): String = "2"
}
