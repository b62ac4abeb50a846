/*
 * Holds one process-wide Foundation with the Application, a SharedPreferences and a
 * Configuration2, plus Apps and Devices built at construction. Companion init must run before
 * instance() and the alias accessors that call it; otherwise instance() throws
 * IllegalArgumentException.
 */
package com.bilibili.lib.foundation

import android.app.Application
import android.content.SharedPreferences
import app.core.DeviceInfo4
import app.core.LoggerFactory
import app.core.ProcessNameUtils

class Foundation private constructor(
        val app: Application,
        internal val sp: SharedPreferences,
        internal val config: Configuration2
) {
    val apps: Apps = AppInfo(config.internalVersion)
    val devices: Devices = DeviceInfo4()

    open class Configuration2(val internalVersion: Int) {
        // The default handling only logs at debug level.
        open fun reportException(e: Exception) {
            LoggerFactory.tag("Foundation.Configuration").d(e, "onException")
        }
    }

    init {
        // Only the main process, whose name equals the package name, resets the stored session id;
        // other processes leave it unchanged.
        if (ProcessNameUtils.getProcessName(app) == app.packageName) {
            sp.edit().putString("foundation:session_id", AppInfo.defaultSessionId) // reset session_id
            .apply()
        }
    }

    companion object {
        private var sharedInstance: Foundation? = null

        @JvmStatic
        fun init(app: Application, sp: SharedPreferences, config: Configuration2) {
            // Later calls are ignored and keep the first app, sp and config.
            if (sharedInstance == null) {
                sharedInstance = Foundation(app, sp, config)
            }
        }

        @JvmStatic
        fun instance(): Foundation {
            return requireNotNull(sharedInstance) { "Need Init Foundation" }
        }
    }

}
