package app.core

import android.content.Context
import android.content.pm.ApplicationInfo
import bolts.Task
import com.bilibili.lib.neuron.api.Neurons
import tv.danmaku.android.log.BLog

/**
 * Reports the user-installed apps (screen-sharing apps among them) when the app goes to the
 * background, at most once a day.
 */
object InstalledAppsReporter {
    private const val TAG = "InstalledAppsReporter"
    private const val PREFS = "yst.installed_apps_report"
    private const val KEY_LAST_REPORT = "last_report_time"
    private const val INTERVAL_MS = 24 * 60 * 60 * 1000L

    fun reportInstalledApps(context: Context) {
        val appContext = context.applicationContext ?: context
        // The package scan runs on a background executor, never on the caller's thread.
        Task.callInBackground {
            try {
                report(appContext)
            } catch (e: Exception) {
                BLog.e(TAG, "report installed apps failed: ${e.message}")
            }
        }
    }

    private fun report(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        if (now - prefs.getLong(KEY_LAST_REPORT, 0L) < INTERVAL_MS) {
            return
        }
        val apps = context.packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName }
            .map { it.packageName }
            .sorted()
        Neurons.trackT(
            false,
            "ott.app.installed_apps",
            mapOf("apps" to apps.joinToString(","), "count" to apps.size.toString())
        )
        prefs.edit().putLong(KEY_LAST_REPORT, now).apply()
        BLog.i(TAG, "reported ${apps.size} apps")
    }
}
