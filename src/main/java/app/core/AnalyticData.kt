/*
 * Mutable analytics record for one bound URL whose fields callers set directly; update merges part
 * of another record into this one and returns this.
 */
package app.core

class AnalyticData(private val bindUrl: String) {
    var startTime: Long = -1
    var consumeFailedReason: String = ""
    var isReported: Boolean = false

    /**
     * Volatile so a write on one thread is seen by reads on others; null is its initial state.
     */
    @Volatile
    var cachedFlag: Boolean? = null

    var preCreateSuccess: Boolean = false
    var consumeSuccess: Boolean = false
    var referFrom: String = ""
    var failReason: String = ""

    /**
     * Copies only isReported, cachedFlag and startTime, and returns this for chaining.
     */
    fun update(other: AnalyticData): AnalyticData {
        isReported = other.isReported
        cachedFlag = other.cachedFlag
        startTime = other.startTime
        return this
    }
}
