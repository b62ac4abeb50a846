/*
 * Wraps a Wi-Fi multicast lock as a PermitLimiter. Any Exception thrown by acquire or release is
 * logged and not passed on to the caller.
 */
package app.core

import android.net.wifi.WifiManager
import tv.danmaku.android.log.BLog

class MulticastLockWrapper(private val lock: WifiManager.MulticastLock) : PermitLimiter {
    override fun acquire() {
        try {
            lock.acquire()
        } catch (e: Exception) {
            BLog.e("Nirvana", "Require multicast lock failed", e)
        }
    }

    override fun release() {
        try {
            lock.release()
        } catch (e: Exception) {
            BLog.e("Nirvana", "Release multicast lock failed", e)
        }
    }
}
