package com.bilibili.lib.biliid.internal.fingerprint.data

import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import app.core.BiliIdManager
import app.core.CommonParams
import app.core.ConfigSnapshot
import com.bilibili.base.BiliContext
import com.bilibili.droid.SystemProperties
import com.bilibili.lib.biliid.internal.fingerprint.data.android.collect as collectAppInventory
import com.bilibili.lib.biliid.internal.fingerprint.data.android.detectHooks
import com.bilibili.lib.biliid.internal.fingerprint.data.android.getVirtualInfo
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.HardwareCollector
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.SensorCollector
import com.bilibili.lib.biliid.internal.fingerprint.data.hw.collect as collectCameras
import com.bilibili.lib.biliid.utils.fileGetLine
import com.bilibili.lib.biliid.utils.hasPermission
import java.io.File
import tv.danmaku.android.log.BLog

/**
 * Collects the device data the fingerprint is built from: the main map (the keys DeviceInfoMapper
 * reads), system properties and system settings. A section or collector named in the config's skip
 * options is left out (as an empty map for a whole section), and a collector that fails is only
 * logged, so one missing source never stops the others.
 */
object FingerprintDataCollector {
    private const val TAG = "biliid.data"

    private val PROPERTY_KEYS = arrayOf(
        "ro.build.fingerprint", "ro.build.version.incremental", "ro.product.board", "ro.product.device",
        "ro.hardware", "ro.boot.hardware", "ro.kernel.qemu", "ro.debuggable", "ro.secure", "gsm.version.baseband"
    )

    private val SU_PATHS = arrayOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/vendor/bin/su", "/su/bin/su")

    /** Must run after BiliIdManager.initialize, whose config holds the skip options. */
    @JvmStatic
    fun collect(): ConfigSnapshot {
        val skipOptions = BiliIdManager.getInstance()!!.config3.skipOptions
        BLog.dfmt(TAG, "Skip options=%s.", skipOptions.joinToString(prefix = "[", postfix = "]"))
        val main = if ("main" in skipOptions) emptyMap() else collectMain(skipOptions)
        val property = if ("property" in skipOptions) emptyMap() else safely("property") { collectProperties() }
        val sys = if ("sys" in skipOptions) emptyMap() else safely("sys") { collectSystemSettings() }
        return ConfigSnapshot(main, property, sys)
    }

    private fun collectMain(skipOptions: Set<String>): Map<String, String> = HashMap<String, String>().apply {
        putAll(safely("base") { CommonParams.getCommonParams() })
        putAll(safely("android") { basicInfo() })
        if ("apps" !in skipOptions) putAll(safely("apps") { collectAppInventory() })
        if ("hook" !in skipOptions) putAll(safely("hook") { detectHooks() })
        if ("va" !in skipOptions) putAll(safely("va") { getVirtualInfo() })
        if ("bluetooth" !in skipOptions) putAll(safely("bluetooth") { bluetoothInfo() })
        if ("camera" !in skipOptions) putAll(safely("camera") { collectCameras() })
        if ("core" !in skipOptions) putAll(safely("core") { coreHardwareInfo() })
        if ("network" !in skipOptions) putAll(safely("network") { HardwareCollector.collectInfo() })
        if ("screen" !in skipOptions) putAll(safely("screen") { screenInfo() })
        if ("sensor" !in skipOptions) putAll(safely("sensor") { SensorCollector.collectSensorInfo() })
    }

    private inline fun safely(name: String, block: () -> Map<String, String>): Map<String, String> =
        try {
            block()
        } catch (t: Throwable) {
            BLog.e(TAG, "Collect $name failed: ${t.message}")
            emptyMap()
        }

    private fun context(): Context = BiliContext.application()!!

    /** System, its version, brand, model, baseband, and whether an su binary is present ("1"/"0"). */
    private fun basicInfo(): Map<String, String> = hashMapOf(
        "os" to "android",
        "osver" to Build.VERSION.RELEASE.orEmpty(),
        "brand" to Build.BRAND.orEmpty(),
        "model" to Build.MODEL.orEmpty(),
        "band" to Build.getRadioVersion().orEmpty(),
        "root" to if (SU_PATHS.any { File(it).exists() }) "1" else "0"
    )

    /** CPU (model, cores, top frequency in kHz, vendor), total memory and total data storage in bytes. */
    private fun coreHardwareInfo(): Map<String, String> {
        val result = HashMap<String, String>()
        result["cpuModel"] = Build.HARDWARE.orEmpty()
        result["cpuCount"] = Runtime.getRuntime().availableProcessors().toString()
        result["cpuFreq"] = fileGetLine(File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))
        result["cpuVendor"] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.SOC_MANUFACTURER.orEmpty() else Build.MANUFACTURER.orEmpty()
        val memoryInfo = ActivityManager.MemoryInfo()
        (context().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
        result["mem"] = memoryInfo.totalMem.toString()
        result["totalSpace"] = StatFs(Environment.getDataDirectory().path).totalBytes.toString()
        return result
    }

    /** The Bluetooth adapter's address, read only with the Bluetooth permission. */
    @Suppress("DEPRECATION")
    private fun bluetoothInfo(): Map<String, String> {
        if (!context().hasPermission("android.permission.BLUETOOTH")) return emptyMap()
        val address = BluetoothAdapter.getDefaultAdapter()?.address ?: return emptyMap()
        return hashMapOf("btmac" to address)
    }

    /** The display as "width,height,densityDpi" and the screen brightness setting. */
    private fun screenInfo(): Map<String, String> {
        val context = context()
        val metrics = context.resources.displayMetrics
        val result = hashMapOf("screen" to "${metrics.widthPixels},${metrics.heightPixels},${metrics.densityDpi}")
        try {
            result["brightness"] = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toString()
        } catch (e: Settings.SettingNotFoundException) {
            // no brightness setting on this device
        }
        return result
    }

    /** Build and boot properties; empty ones are left out. */
    private fun collectProperties(): Map<String, String> {
        val result = HashMap<String, String>()
        for (key in PROPERTY_KEYS) {
            val value = SystemProperties.get(key)
            if (!value.isNullOrEmpty()) result[key] = value
        }
        return result
    }

    /** Developer-facing system settings (debugging, developer options, proxy, automatic time). */
    private fun collectSystemSettings(): Map<String, String> {
        val resolver = context().contentResolver
        val result = HashMap<String, String>()
        for (key in arrayOf(Settings.Global.ADB_ENABLED, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, Settings.Global.HTTP_PROXY, Settings.Global.AUTO_TIME)) {
            Settings.Global.getString(resolver, key)?.let { result[key] = it }
        }
        return result
    }
}
