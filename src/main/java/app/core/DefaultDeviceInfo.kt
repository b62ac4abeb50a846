package app.core

import android.os.Build
import com.bilibili.droid.BuildHelper

/** The mod SDK's device facts when the app gives none: read from the build. */
class DefaultDeviceInfo : StringPair {

    override fun getArch(): String = BuildHelper.getCpuAbis().firstOrNull().orEmpty()

    /** The build marks of the SDK emulator images. */
    override fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
}
