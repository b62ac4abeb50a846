/*
 * Fetches this app's PackageInfo once with no flags and returns that same object on every later
 * call.
 */
package app.core

import android.content.Context
import android.content.pm.PackageInfo

object PackageInfoCache {
    private var cachedInfo: PackageInfo? = null

    @JvmStatic
    fun getPackageInfo2(context: Context): PackageInfo {
        // If getPackageInfo throws NameNotFoundException nothing is cached, so the next call
        // queries again.
        return cachedInfo ?: context.packageManager.getPackageInfo(context.packageName, 0).also {
            cachedInfo = it
        }
    }
}
