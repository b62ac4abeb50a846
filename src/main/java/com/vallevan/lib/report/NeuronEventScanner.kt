/*
 * Holds one shared NeuronEventScanner, created lazily under a class lock on the first getInstance
 * call. Its scan takes a nullable event id.
 */
package com.vallevan.lib.report

import tv.danmaku.android.log.BLog

class NeuronEventScanner {
    /**
     * 扫描这个埋点
     */
    fun scan(eventId: String?) {
    }

    companion object {
        private var instance: NeuronEventScanner? = null

        @JvmStatic
        fun getInstance(): NeuronEventScanner {
            if (instance == null) {
                synchronized(NeuronEventScanner::class.java) {
                    if (instance == null) {
                        instance = NeuronEventScanner()
                        // This log line runs only on the call that creates the instance, not on
                        // later lookups.
                        BLog.e("NeuronEventScanner", "release called.")
                    }
                }
            }
            return instance!!
        }
    }
}
