package app.core

import android.content.Context
import android.net.wifi.WifiManager

/**
 * Makes the multicast permit that a UPnP controller or renderer holds while it runs (SSDP needs
 * multicast packets, which Wi-Fi drops unless a multicast lock is held). Without Wi-Fi there is
 * nothing to hold, so the permit is the no-op one.
 */
object PermitLimiterFactory {
    fun create(context: Context, tag: String): PermitLimiter {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return PermitLimiter.NO_OP
        return MulticastLockWrapper(wifi.createMulticastLock(tag))
    }
}
