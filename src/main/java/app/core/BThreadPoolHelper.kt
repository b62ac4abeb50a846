/*
 * Applies thread-pool settings at startup, read from remote config and A/B flags or, in the
 * startup thin-config mode, from fixed defaults. Block and wait thresholds go to
 * PlayerTimingConfig, and pool values go to BThreadPool.init with a reporter that turns each pool
 * report into a tracking event. A hook flag is then written to a key-value store.
 */
package app.core

import android.content.SharedPreferences
import com.bilibili.base.BiliContext
import com.bilibili.droid.thread.BThreadPool
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.startup.StartupTaskHelper
import kotlin.jvm.JvmStatic
import tv.danmaku.android.log.BLog

object BThreadPoolHelper {
    @JvmStatic
    fun init() {
        val thinConfig = StartupTaskHelper.thinConfig
        BLog.d("BThreadPoolHelper", "thinConfig=$thinConfig")
        // Thin mode uses the same values the remote lookups fall back to: 3000 and 500, which the
        // keys name as milliseconds.
        var taskBlockRemoteConfig =
            if (thinConfig) "3000" else ConfigManager.config().get("bthreadpool.task_blocked_time_out_ms", "3000")
        var taskWaitRemoteConfig =
            if (thinConfig) "500" else ConfigManager.config().get("bthreadpool.task_wait_time_out_ms", "500")
        // Thin mode disables both checks; otherwise the A/B value is passed on as is and may be
        // null when the flag is absent.
        var isCheckTaskBlockDisabled =
            if (thinConfig) true
            else ConfigManager.ab().get("ff_bthreadpool_need_report_task_blocked_disable") as Boolean?
        var isCheckTaskWaitTimeoutDisabled =
            if (thinConfig) true
            else ConfigManager.ab().get("ff_bthreadpool_need_report_task_wait_time_out_disable") as Boolean?
        PlayerTimingConfig.updateConfig(
            taskBlockRemoteConfig, taskWaitRemoteConfig,
            isCheckTaskBlockDisabled, isCheckTaskWaitTimeoutDisabled
        )
        // Thin mode passes empty strings and a null risky thread name, which are also the defaults
        // of the remote lookups.
        val coreCallbackWaitingConfig =
            if (thinConfig) "" else ConfigManager.config().get("threadpool.core_pool_size", "")
        val waitingDurationConfig =
            if (thinConfig) "" else ConfigManager.config().get("threadpool.warn_thread_time", "")
        val waitingTasksCountConfig =
            if (thinConfig) "" else ConfigManager.config().get("threadpool.warn_queue_count", "")
        val dangerousTaskConfig =
            if (thinConfig) null else ConfigManager.config().get("threadpool.risky_thread_name", null)
        BThreadPool.init(coreCallbackWaitingConfig,
            waitingDurationConfig,
            waitingTasksCountConfig,
            dangerousTaskConfig,
            object : BThreadPool.PoolReporter {
                // Each report kind maps to its own fixed event id, and params are passed through
                // unchanged.
                override fun reportDefaultPool(params: Map<String, String>) {
                    Neurons.trackT(false, "main.threadpool.timeout.track", params, 1)
                }

                override fun reportCorePool(params: Map<String, String>) {
                    Neurons.trackT(false, "main.threadpool.waittimeout.track", params, 1)
                }

                override fun reportRiskPool(params: Map<String, String>) {
                    Neurons.trackT(false, "main.threadpool.state.track", params, 1)
                }

                override fun reportDiscardPool(params: Map<String, String>) {
                    Neurons.trackT(false, "main.threadpool.blocked.track", params, 1)
                }
            })
        updateHookConfig(thinConfig)
    }

    private fun updateHookConfig(thinConfig: Boolean) {
        // Thin mode gives false; otherwise the A/B flag is used, or true when it is absent.
        val hookConfig =
            if (thinConfig) false
            else ConfigManager.ab().get("ff_disable_hook_bolts_tasks") as Boolean? ?: true
        var mRepoBLThreadPool: SharedPreferences? = null
        val context = BiliContext.application()
        // Without an application context nothing is written.
        if (context != null) {
            mRepoBLThreadPool = BLKV.getBLSharedPreferences(
                context,
                "repo_bl_thread_pool",
                true
            )
        }
        mRepoBLThreadPool?.let {
            val editor = it.edit()
            // The negation is stored: thin mode stores true, and a missing flag stores false.
            editor.putBoolean("key_bl_hook_bolts_tasks_background", !hookConfig)
            editor.apply()
        }
    }
}
