package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bilibili.base.BiliContext
import tv.danmaku.android.log.BLog
import com.galrator.tv.yst.support.TvUtils

/**
 * Logs the device's screen, memory and CPU once per process, when the home page starts.
 */
object DeviceInfoReporter {
    @Volatile
    private var reported = false

    @JvmStatic
    fun report() {
        if (reported) {
            return
        }
        val app = BiliContext.application() ?: return
        reported = true
        val metrics = app.resources.displayMetrics
        val memInfo = ActivityManager.MemoryInfo()
        (app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memInfo)
        val info = mapOf(
            "screen_width" to metrics.widthPixels.toString(),
            "screen_height" to metrics.heightPixels.toString(),
            "density_dpi" to metrics.densityDpi.toString(),
            // Whole MiB, e.g. 2,147,483,648 bytes gives "2048".
            "total_mem" to (memInfo.totalMem shr 20).toString(),
            "cpu_count" to Runtime.getRuntime().availableProcessors().toString(),
            "hardware" to Build.HARDWARE,
            "sdk_int" to Build.VERSION.SDK_INT.toString(),
            "support_4k" to if (TvUtils.isSupport4KAVC()) "1" else "0"
        )
        // Logged only: the tree names no event for it (the device info event, "ott.deviceinfo",
        // is sent by StartupTaskHelper).
        BLog.i("DeviceInfoReporter", "device info $info")
    }
}
