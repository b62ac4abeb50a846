package app.core

import android.os.Build

/** The first device part of the hardware id (HwIdHelper): the build fingerprint of the device. */
object DeviceFingerprintProvider {

    @JvmStatic
    fun getFingerprint(): String? = Build.FINGERPRINT?.takeIf { it.isNotBlank() && it != Build.UNKNOWN }
}
