/*
 * Reportable event for the memory_time metric, with default error code 1. onStart sets a running
 * flag and onReset clears it, each after the superclass handler.
 */
package app.core

internal class MemoryTimeTracker : ReportableEvent() {
    private var mRunning = false
    override fun getMetricName() = METRIC_NAME
    override fun getDefaultErrorCode() = "1"
    override fun onStart(key: String?, value: String?) {
        super.onStart(key, value)
        mRunning = true
    }

    override fun onReset() {
        super.onReset()
        mRunning = false
    }

    fun isRunning() = mRunning
    companion object {
        private const val METRIC_NAME = "memory_time"
    }
}
