package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.bilibili.lib.foundation.Devices
import com.bilibili.lib.foundation.FoundationAlias

/**
 * The device values behind fdevices, read from the system; the network ones on every access.
 */
class DeviceInfo4 : Devices {
    override val brand: String
        get() = Build.BRAND ?: ""

    override val model: String
        get() = Build.MODEL ?: ""

    /** Width x height of the display in pixels, e.g. "1920x1080". */
    override val screen: String by lazy {
        val dm = FoundationAlias.getFapp().resources.displayMetrics
        "${dm.widthPixels}x${dm.heightPixels}"
    }

    override val osVersion: Int
        get() = Build.VERSION.SDK_INT

    /** Empty when there is no SIM or no permission to read it. */
    @get:SuppressLint("MissingPermission", "HardwareIds")
    override val imsi: String by lazy {
        try {
            (FoundationAlias.getFapp().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?.subscriberId ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** ConnectivityManager's type of the active network, -1 when offline. */
    override val networkType: Int
        get() = activeNetwork()?.type ?: -1

    /** The active network's type name ("WIFI", "MOBILE", "ETHERNET" ...), "NONE" when offline. */
    override val networkTypeString: String
        get() = activeNetwork()?.typeName ?: "NONE"

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    private fun activeNetwork() = try {
        (FoundationAlias.getFapp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo?.takeIf { it.isConnected }
    } catch (e: Exception) {
        null
    }
}
