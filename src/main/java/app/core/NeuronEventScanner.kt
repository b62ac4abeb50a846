/*
 * Lazily created single instance whose release method does nothing; getInstance uses
 * double-checked locking on a volatile field so only one instance is made.
 */
package app.core

import tv.danmaku.android.log.BLog

class NeuronEventScanner {

    fun release(function: String?) {
        // Intentionally does nothing.
    }

    companion object {
        @Volatile
        private var instance: NeuronEventScanner? = null

        @JvmStatic
        fun getInstance(): NeuronEventScanner {
            // The unlocked check avoids taking the lock once the instance exists.
            if (instance == null) {
                synchronized(NeuronEventScanner::class.java) {
                    if (instance == null) {
                        instance = NeuronEventScanner()
                        BLog.e("NeuronEventScanner", "release called.")
                    }
                }
            }
            return instance!!
        }
    }
}
