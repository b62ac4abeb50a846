/*
 * Compiles the given package with a shell command on a background thread, choosing "speed" or
 * "quicken" mode from free storage in megabytes and server-configured thresholds. isAvailable
 * gates use to Android O through P, a startup flag and a minimum free space. The result goes to
 * the callback, to YstStartupState and to a Neurons event.
 */
package app.core

import android.os.Build
import android.os.SystemClock
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.memory.utils.MemoryUtil
import com.galrator.tv.yst.ui.main.startup.dexopt.DexOptExecutable
import tv.danmaku.android.log.BLog

class DexOptRunner : DexOptExecutable {

    private fun runDexOpt(packageName: String, callback: ((success: Boolean) -> Unit)?) {
        // Bytes divided by 1024 * 1024 gives whole megabytes, the unit all thresholds below use.
        val availableSpace = MemoryUtil.getAvailableStorageBytes() / (1024 * 1024)
        val mode: String?
        val speedModeSpace =
            ConfigManager.config().get("performance.dex2oat_speed_mode_space")
                ?.toString()
        // Elvis binds tighter than >, so the config value or 250 is the threshold. With no config,
        // 300 MB picks speed, 200 MB quicken, and 100 MB no mode.
        if (availableSpace > speedModeSpace?.toInt() ?: DEFAULT_SPEED_MODE_SPACE) {
            mode = "speed"
        } else {
            val quickenModeSpace =
                ConfigManager.config().get("performance.dex2oat_quicken_mode_space")
                    ?.toString()
            mode = if (availableSpace > quickenModeSpace?.toInt() ?: DEFAULT_QUICKEN_MODE_SPACE) "quicken" else null
        }
        val dataMap = mutableMapOf<String, String>()
        // fail_reason is "1" when storage is too low for either mode, "2" when the command exits
        // non-zero, and "0" on success.
        if (mode == null) {
            callback?.invoke(false)
            dataMap["is_successful"] = "0"
            dataMap["fail_reason"] = "1"
        } else {
            val startTime = SystemClock.elapsedRealtime()
            val cmd = "cmd package compile -m $mode -f $packageName"
            BLog.i("DexOptShellCmd", "runCmd $cmd")
            val timeout =
                ConfigManager.config().get("performance.dex2oat_timeout_time")?.toString()
            val result =
                ShellCmdUtil.execCommand(
                    cmd,
                    timeoutMs = timeout?.toLong() ?: DEFAULT_DEX2OAT_TIMEOUT
                )
            // Only exit code 0 counts as success; a timeout or error output without that code is a
            // failure.
            val success = result.exitCode == 0
            // Startup state is updated before the callback runs, so the callback sees the stored
            // result.
            YstStartupState.updateDex2oatResult(success)
            callback?.invoke(success)
            dataMap["is_successful"] = if (success) "1" else "0"
            dataMap["fail_reason"] = if (!success) "2" else "0"
            if (!success) {
                dataMap["fail_msg"] = result.errorMsg.toString()
            }
            dataMap["exec_time"] = (SystemClock.elapsedRealtime() - startTime).toString()
            dataMap["opt_mode"] = mode
        }
        // Recorded on every path, including when no mode was chosen.
        dataMap["available_storage_space"] = availableSpace.toString()
        Neurons.trackT(true, "ott.dex2oat.result", dataMap)
    }

    private fun runInBackground(
        packageName: String,
        callback: ((success: Boolean) -> Unit)?
    ) {
        runDexOpt(packageName, callback)
    }

    override fun execute(packageName: String, callback: ((success: Boolean) -> Unit)?) {
        // This run is Kotlin's scope function, not Thread.run, so priority is set before start()
        // launches the new thread.
        Thread({ runInBackground(packageName, callback) }, "DexOptShellCmd").run {
            priority = Thread.MIN_PRIORITY
            start()
        }
    }

    override fun isAvailable(): Boolean {
        // The range is O inclusive to Q exclusive, covering API 26 to 28.
        return Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.Q &&
                YstStartupState.needsDex2oat() &&
                MemoryUtil.getAvailableStorageBytes() / (1024 * 1024) >
                    (ConfigManager.config().get("performance.dex2oat_min_storage_space")?.toString()?.toInt() ?: DEFAULT_MIN_STORAGE_SPACE)
    }

    companion object {
        /**
         * All space defaults are in megabytes, matching availableSpace.
         */
        private const val DEFAULT_SPEED_MODE_SPACE =
            250 // use speed mode if available storage is over this value
        private const val DEFAULT_QUICKEN_MODE_SPACE =
            150 // use quicken mode if available storage is over this value
        private const val DEFAULT_DEX2OAT_TIMEOUT = 10 * 60 * 1000L // 10 minutes
        private const val DEFAULT_MIN_STORAGE_SPACE = 150 // DexOpt requirement
    }
}
