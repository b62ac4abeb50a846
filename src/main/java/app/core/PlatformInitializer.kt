package app.core

import android.app.Application
import tv.danmaku.android.log.BLog

/**
 * Process-wide set-up the rest of the start relies on: an uncaught exception is written to the
 * app log, and the log flushed, before the previous handler (the crash reporter, the system) runs.
 */
object PlatformInitializer {
    @Volatile
    private var installed = false

    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        if (installed) {
            return
        }
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            try {
                BLog.e("Crash", "uncaught in ${thread.name} (${application.packageName})", e)
                BLog.flush()
            } catch (ignored: Throwable) {
            }
            previous?.uncaughtException(thread, e)
        }
    }
}
