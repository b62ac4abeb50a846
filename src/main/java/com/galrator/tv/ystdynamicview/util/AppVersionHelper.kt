package com.galrator.tv.ystdynamicview.util

import android.content.Context
import android.os.Build
import com.bilibili.base.BiliContext

/**
 * Tells whether the app's version changed since the last run that used dynamic templates (their
 * cached mods then belong to the old version). The version seen at the first call of the process
 * is kept, and the current one is recorded at that call, so every check of one run agrees.
 */
object AppVersionHelper {
    private const val PREFS = "ystdynamic_app_version"
    private const val KEY_VERSION = "version_code"

    private val versions: Pair<Long, Long> by lazy {
        val context = BiliContext.application() ?: return@lazy (-1L to -1L)
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val recorded = prefs.getLong(KEY_VERSION, -1L)
        val current = currentVersionCode(context)
        if (recorded != current) prefs.edit().putLong(KEY_VERSION, current).apply()
        recorded to current
    }

    /** True when the record from the earlier run is of this very version. */
    fun hasVersionRecord(): Boolean = versions.first != -1L && versions.first == versions.second

    /** True after an install or update: the earlier run's version, if any, differs. */
    fun isNewAppVersion(): Boolean = versions.first != versions.second

    private fun currentVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    }
}
