/*
 * Keeps startup bookkeeping in one preferences file, so a launch can tell whether the previous
 * main-process start finished. markStartupBegin sets startup_status to 0, and markStartupEnd moves
 * it from 0 to 1. If a main process later finds the status still 0 and the check was not canceled,
 * checkMainProcessFailed records main_process_startup_failed. scheduleStartupCheck waits 5
 * seconds, then at the next idle moment stores the A/B switch and, unless a failure is recorded,
 * ends or resets the startup. The object also tracks dex2oat outcomes and retries per app version.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.android.log.BLog

object YstStartupState {
    @JvmField
    val instance: YstStartupState = this

    /**
     * Created lazily by scheduleStartupCheck and cleared by cancelStartupCheck.
     */
    private var handler: Handler? = null
    /**
     * Makes the main process read and judge the stored status only once. Later calls return the
     * cached mainProcessFailed.
     */
    private var mainProcessChecked = false
    private var mainProcessFailed = false

    fun scheduleStartupCheck() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Each call posts another delayed check. The handler is reused, but earlier posts are not
        // removed.
        handler?.postDelayed({
            queueIdleCheck()
        }, 5000)
    }

    private fun queueIdleCheck() {
        // The runnable runs on the main looper, so this waits until the main thread has no pending
        // messages.
        Looper.myQueue().addIdleHandler {
            val startupEnabled = ConfigManager.ab().get("yst.startup_163", false) == true
            startupPrefs().edit().putBoolean("startup_switch_opened", startupEnabled).apply()

            val mainProcFailed = startupPrefs().optBoolean("main_process_startup_failed", false)
            if (!mainProcFailed) {
                if (startupEnabled) {
                    markStartupEnd()
                } else {
                    resetStartup()
                }
            }

            BLog.e("YstStartup", "check YST_NEW_STARTUP=$startupEnabled, isMainProcFailed=$mainProcFailed")
            // Returning false removes the idle handler after a single run.
            false
        }
    }

    fun markStartupEnd() {
        if (!BiliContext.isMainProcess()) {
            return
        } else {
            val prefs = startupPrefs()
            // Only a begun startup (status 0) is ended. A status of -1 or 1 is left alone.
            if (prefs.optInteger("startup_status", -1) == 0) {
                Log.i("YstStartup", "markNewStartupEnd")
                prefs.edit().putInt("startup_status", 1).apply()
            }
        }
    }

    fun markStartupBegin() {
        if (!BiliContext.isMainProcess()) {
            return
        } else {
            val prefs = startupPrefs()
            if (prefs.optInteger("startup_status", -1) != 0) {
                Log.i("YstStartup", "markNewStartupStart")
                prefs.edit().putInt("startup_status", 0).apply()
            }
            // Clears any earlier cancel, so this new begin can be judged as a failure again.
            startupPrefs().edit().putBoolean("startup_check_canceled", false).apply()
        }
    }

    fun updateDex2oatResult(result: Boolean) {
        val prefs = startupPrefs()
        val editor = prefs.edit()
        if (result) {
            editor.putInt("dex2oat_retry_count", -1)
        } else {
            val oldVersion = prefs.optInteger("dex2oat_version", 0)
            var count = prefs.optInteger("dex2oat_retry_count", -1)
            // For example, an old count of 1 for the same version becomes 2. After a version
            // change the count restarts at 0.
            if (oldVersion == BiliConfig.getBiliVersionCode()) {
                count += 1
            } else {
                count = 0
            }
            editor.putInt("dex2oat_retry_count", count)
        }
        // The version and result are stored on both paths, so needsDex2oat compares against the
        // latest attempt.
        editor.putInt("dex2oat_version", BiliConfig.getBiliVersionCode()).putBoolean("dex2oat_result", result).apply()
    }

    fun needsDex2oat(): Boolean {
        val prefs = startupPrefs()
        if (prefs.optInteger("dex2oat_version", 0) == BiliConfig.getBiliVersionCode()) {
            val dex2oatResult = prefs.optBoolean("dex2oat_result", false)
            BLog.i("needDex2oat result $dex2oatResult")
            return if (dex2oatResult) {
                false
            } else {
                // Counts of -1 through 2 return true and 3 or more return false, so one version
                // gets four failed attempts before retries stop.
                prefs.optInteger("dex2oat_retry_count", -1) < 3
            }
        } else {
            BLog.i("needDex2oat version mismatch")
            // A new version, or no record at all, always asks for dex2oat.
            return true
        }
    }

    fun resetStartup() {
        if (BiliContext.isMainProcess()) {
            Log.i("YstStartup", "reset")
            startupPrefs().edit().putInt("startup_status", -1).apply()
        }
    }

    fun cancelStartupCheck() {
        Log.i("YstStartup", "cancel")
        handler?.run {
            removeCallbacksAndMessages(null)
        }
        handler = null
        // The canceled flag makes checkMainProcessFailed treat a leftover status of 0 as no
        // failure.
        startupPrefs().edit().putBoolean("startup_check_canceled", true).apply()
    }

    /**
     * Builds a new helper on each call, always over the same preferences file name.
     */
    private fun startupPrefs(): SharedPreferencesHelper = SharedPreferencesHelper(
        BiliContext.application(),
        "yst.startup_params_163",
        true,
        false,
    )

    fun saveVersionFlag() {
        startupPrefs().edit().putInt("yst.version.flag", FoundationAlias.getFapps().internalVersionCode).apply()
    }

    /**
     * True until saveVersionFlag has stored the current internal version code. A flag never
     * written reads as 0.
     */
    val isVersionChanged: Boolean get() = startupPrefs().optInteger("yst.version.flag", 0) != FoundationAlias.getFapps().internalVersionCode

    fun isStartupSwitchOpened(): Boolean = startupPrefs().optBoolean("startup_switch_opened", true)

    fun isMainProcessFailed(): Boolean = startupPrefs().optBoolean("main_process_startup_failed", false)

    /**
     * Returns false once a failure is known. Otherwise it returns the stored switch, which
     * defaults to true when never written.
     */
    fun shouldSkipStartup(): Boolean = if (checkMainProcessFailed()) false else isStartupSwitchOpened()

    fun checkMainProcessFailed(): Boolean {
        return if (BiliContext.isMainProcess()) {
            if (!mainProcessChecked) {
                mainProcessChecked = true
                val errorStatus = startupPrefs().optInteger("startup_status", -1) == 0
                val isCheckCanceled = startupPrefs().optBoolean("startup_check_canceled", false)
                // A status still at 0 means the last begin never reached markStartupEnd or
                // resetStartup.
                mainProcessFailed = errorStatus && !isCheckCanceled
                if (mainProcessFailed) {
                    Log.i("YstStartup", "YST_MAIN_PROCESS_STARTUP_FAILED errorStatus=$errorStatus, isCheckCanceled=$isCheckCanceled")
                    startupPrefs().edit().putBoolean("main_process_startup_failed", true).apply()
                }
            }
            mainProcessFailed
        } else {
            // Other processes only read the flag a main process wrote, and never compute it
            // themselves.
            startupPrefs().optBoolean("main_process_startup_failed", false)
        }
    }

    /**
     * The task-based start is taken while its switch is on and the main process has not failed.
     */
    fun isNewStartupEnabled(): Boolean = shouldSkipStartup()

    fun isThinConfigEnabled(): Boolean = ConfigManager.ab().get("yst.thinconfig", false) == true

    var isEnabled: Boolean = true
}
