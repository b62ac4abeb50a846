/*
 * Reports a timed event under memory_prepare_time, noting that onStart ran and whether the end
 * extras flagged a cached value; onReset clears both flags.
 */
package app.core

class CacheTimingTracker : ReportableEvent() {
    private var prepared = false
    private var cachedValueFound = false

    override fun getMetricName(): String = "memory_prepare_time"
    override fun getDefaultErrorCode(): String = "1"

    override fun onEnd(category: String?, action: String?, extras: Map<String, String>?) {
        super.onEnd(category, action, extras)
        // Only the exact string "true" sets it; null extras or any other value leave it as is.
        if (extras?.get("cached_value_found") == "true") {
            cachedValueFound = true
        }
    }

    override fun onStart(category: String?, action: String?) {
        super.onStart(category, action)
        prepared = true
    }

    override fun onReset() {
        super.onReset()
        prepared = false
        cachedValueFound = false
    }

    companion object {

    }
}
