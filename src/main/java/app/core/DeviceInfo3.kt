/*
 * Collects device, network and display identifiers for callers that pass a Context where one is
 * needed. Each getter runs on its own and catches exceptions, returning null instead of throwing.
 * The only exceptions are getUserAgent and getMacAddress, which always return a string.
 */
package app.core

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import java.net.NetworkInterface

object DeviceInfo3 {
    fun getAndroidId(context: Context): String? =
        try { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) } catch (e: Exception) { null }

    /**
     * Prefers the system http.agent property. If it is missing or blank, builds a Dalvik-style
     * agent from the VM version, the OS release, the model and the build id.
     */
    fun getUserAgent(): String {
        var result = System.getProperty("http.agent")
        if (result == null || result.isBlank()) {
            var version = System.getProperty("java.vm.version")
            if (version == null || version.isBlank()) version = "1.6.0"
            result = "Dalvik/$version (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"
        }
        return result
    }

    fun getImei(context: Context): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
    } catch (_: Exception) { null }

    /**
     * Tries eth1 first, then wlan0. Returns the fixed default when neither interface exists, the
     * address is empty, or any exception is thrown.
     */
    fun getMacAddress(): String? {
        val default = "02:00:00:00:00:02"
        val sb = StringBuffer()
        return try {
            val en = NetworkInterface.getByName("eth1") ?: NetworkInterface.getByName("wlan0")
            if (en == null) default else {
                // Each byte is formatted as two uppercase hex digits plus a colon, so bytes 0x0A
                // and 0xFF give "0A:FF:". A null hardware address throws here and falls through to
                // the default.
                for (b in en.hardwareAddress) sb.append(String.format("%02X:", b))
                // Drops the trailing colon left by the loop.
                if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
                sb.toString().ifEmpty { default }
            }
        } catch (_: Exception) { default }
    }

    fun getOperatorName(context: Context): String? = try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Returns null unless the SIM is ready, and also for any operator code not listed below.
        if (tm == null) null else when {
            tm.simState != TelephonyManager.SIM_STATE_READY -> null
            else -> when (tm.simOperator) {
                "46000", "46002", "46004", "46007", "46008" -> "中国移动"
                "46001", "46006", "46009" -> "中国联通"
                "46003", "46005", "46011" -> "中国电信"
                else -> null
            }
        }
    } catch (_: Exception) { null }

    fun getScreenSize(context: Context): String? = try {
        // If no WindowManager is available, the metrics keep their zero defaults and the result is
        // "0*0".
        val dm = DisplayMetrics().apply { (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getMetrics(this) }
        "${dm.heightPixels}*${dm.widthPixels}"
    } catch (_: Exception) { null }

    fun getBssid(context: Context): String? = try {
        val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        wifiMgr?.connectionInfo?.bssid
    } catch (_: Exception) { null }

    fun getSsid(context: Context): String? = try {
        val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // Removes the surrounding quotes and the unknown-SSID placeholder, so the result can be an
        // empty string instead of null.
        wifiMgr?.connectionInfo?.ssid?.replace("\"", "")?.replace("<unknown ssid>", "")
    } catch (_: Exception) { null }

    fun getModel(): String? = try { Build.MODEL } catch (_: Exception) { null }
    fun getManufacturer(): String? = try { Build.MANUFACTURER } catch (_: Exception) { null }
    fun getOsVersion(): String? = try { Build.VERSION.RELEASE } catch (_: Exception) { null }
}
