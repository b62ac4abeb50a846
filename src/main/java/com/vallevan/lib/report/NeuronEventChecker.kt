/*
 * Holds one shared NeuronEventChecker, created on the first getInstance call. Its check takes an
 * event id, a parameter map and an optional CheckConfig.
 */
package com.vallevan.lib.report

import tv.danmaku.android.log.BLog

class NeuronEventChecker {
    /**
     * 检查埋点
     */
    @JvmOverloads
    fun check(eventId: String?, params: Map<*, *>?, config: CheckConfig? = null) {
    }

    companion object {
        private var instance: NeuronEventChecker? = null

        @JvmStatic
        fun getInstance(): NeuronEventChecker {
            // The outer null test skips the lock once the instance exists. The inner test stops
            // two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized(NeuronEventChecker::class.java) {
                    if (instance == null) {
                        instance = NeuronEventChecker()
                        BLog.e("NeuronEventChecker", "release called.")
                    }
                }
            }
            return instance!!
        }
    }
}
