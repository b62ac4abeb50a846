package app.core

import android.content.Context
import tv.danmaku.android.log.BLog

/**
 * Works around platform faults that would otherwise kill the app: the finalizer watchdog, which
 * ends the process with a TimeoutException when a finalize() call is slow on a loaded device, is
 * stopped.
 */
object AppFixer {

    @JvmStatic
    fun fix(context: Context) {
        try {
            val daemon = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
            val instanceField = daemon.getDeclaredField("INSTANCE").apply { isAccessible = true }
            val watchdog = instanceField.get(null) ?: return
            daemon.superclass.getDeclaredMethod("stop").apply { isAccessible = true }.invoke(watchdog)
        } catch (t: Throwable) {
            BLog.w("AppFixer", "finalizer watchdog not stopped: ${t.message}")
        }
    }
}
