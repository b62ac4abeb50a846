/*
 * Decides whether debug-only Chronos behaviour is active by combining the app's FLAG_DEBUGGABLE
 * bit with DebugSettings loaded from shared preferences. Each enable check goes through
 * isDebuggable first, so a non-debuggable app never reports Chronos as enabled, whatever the
 * stored settings say. currentPackage downloads the package from the stored URL and must run off
 * the main thread.
 */
package com.bilibili.common.chronoscommon.debug

import android.content.pm.ApplicationInfo
import androidx.annotation.WorkerThread
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.pkg.PackageLoader
import com.bilibili.common.chronosinterface.IChronosPackage

object DebugGate {
    /**
     * Read once when the object is first used; nothing here reloads it, so later preference
     * changes are not picked up.
     */
    private var settings: DebugSettings = DebugSettings.load()
    /**
     * Computed on first access and cached; a missing application context or any thrown error
     * yields false.
     */
    private val debuggableFlag: Lazy<Boolean> = lazy {
        try {
            val context = BiliContext.application()?.applicationContext?.applicationInfo
            context?.run { (this.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false
        } catch (ignored: Throwable) {
            false
        }
    }

    @WorkerThread
    fun currentPackage(): IChronosPackage? {
        // Returns null when no URL is stored.
        val url = settings.url ?: return null
        return PackageLoader.forUrl(url).verify(false).build3().download()
    }

    // A missing service on either side matches any service.
    private fun matchesService(service: String?): Boolean {
        return service == null || settings.service == null || service == settings.service
    }

    fun isDebuggable(): Boolean {
        return debuggableFlag.value
    }

    fun isChronosEnabled(): Boolean {
        return isDebuggable() && settings.enable
    }

    fun isDebugEnabled(): Boolean {
        return isDebuggable()
    }

    fun isEnabledFor(service: String?): Boolean {
        return isChronosEnabled() && matchesService(service)
    }

}
