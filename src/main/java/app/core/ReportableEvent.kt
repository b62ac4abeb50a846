/*
 * Times one operation with a clock that counts only awake time since boot, and records an error
 * message and the subclass's default code on failure. Subclasses supply the metric name. Calls are
 * expected in the order onStart, then onEnd or onError, then toReportMap; reset clears the
 * recorded state for reuse.
 */
package app.core

import com.facebook.common.time.AwakeTimeSinceBootClock

abstract class ReportableEvent {
    abstract fun getMetricName(): String
    abstract fun getDefaultErrorCode(): String
    private val clock: AwakeTimeSinceBootClock = AwakeTimeSinceBootClock.get()
    /**
     * -2 marks a value not yet recorded; toReportMap reports "-2" as the duration when neither
     * onEnd nor onError ran after a reset.
     */
    private var startTime = -2L
    private var durationMs = -2L
    private var errorMsg: String? = null
    private var errorCode: String? = null


    open fun onStart(category: String?, name: String?) {
        startTime = clock.now()
    }

    open fun onEnd(category: String?, name: String?, extra: Map<String, String>?) {
        durationMs = clock.now() - startTime
    }

    open fun onError(category: String?, name: String?, error: Throwable?, extra: Map<String, String>?) {
        durationMs = clock.now() - startTime
        // For a name "load" and an error whose message is null, this records "load: null".
        errorMsg = name + ": " + (error?.message ?: "null")
        errorCode = getDefaultErrorCode()
    }

    open fun onReset() {}
    open fun toReportMap(): MutableMap<String, String?> {
        return with(mutableMapOf<String, String?>()) {
            // The metric name itself is the key for the duration; the error entries stay null
            // unless onError ran.
            put(getMetricName(), durationMs.toString())
            put("error_code", errorCode)
            put("error_msg", errorMsg)
            this
        }
    }
    /**
     * Sentinels are restored first, so the onReset hook in a subclass sees a cleared event.
     */
    fun reset() {
        startTime = -2L
        durationMs = -2L
        errorMsg = null
        errorCode = null
        onReset()
    }

    companion object
}
