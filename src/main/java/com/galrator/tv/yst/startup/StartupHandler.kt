/*
 * Counts first-activity creations so callers can tell a cold start from a warm one.
 */
package com.galrator.tv.yst.startup

object StartupHandler {
    @Volatile
    private var firstActStartCount: Int = 0

    @JvmStatic
    fun markFirstActCreate() {
        firstActStartCount++
    }

    fun getStartupType(): Int {
        // A count of zero or one is cold, so calling before any mark still reports a cold start.
        if (firstActStartCount <= 1) {
            return StartupConstant.TYPE_COLD_STARTUP
        } else {
            return StartupConstant.TYPE_WARM_STARTUP
        }
    }
}
