package app.core

import android.os.Build
import com.bilibili.droid.SystemProperties

/**
 * The second device part of the hardware id (HwIdHelper): the serial number the system
 * property names, or the build's; null when the device does not tell it.
 */
object SerialNumberProvider {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSerialNumber(): String? {
        val serial = SystemProperties.get("ro.serialno").ifBlank { Build.SERIAL ?: "" }
        return serial.takeIf { it.isNotBlank() && it != Build.UNKNOWN }
    }
}
