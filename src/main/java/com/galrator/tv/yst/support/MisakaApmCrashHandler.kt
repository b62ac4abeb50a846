/*
 * Installs a process-wide uncaught-exception handler that sends crash details to MisakaApm and
 * then passes the crash to the handler that was the default before it. init posts the install step
 * to HandlerThreads queue 2, so crashes are caught only after that task has run. collectCrashInfo
 * builds the string map that both report calls send.
 */
package com.galrator.tv.yst.support

import android.content.Context
import android.os.Looper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.base.BiliContext
import tv.danmaku.android.log.BLog
import tv.danmaku.bili.report.platform.misaka.apm.api.MisakaApm
import java.util.HashMap

object MisakaApmCrashHandler : Thread.UncaughtExceptionHandler {
    private var previousHandler : Thread.UncaughtExceptionHandler? = null
    fun install(catcher: MisakaApmCrashHandler) = catcher.registerAsDefault()

    private fun registerAsDefault() {
        // Without this check, a second install would store this object as previousHandler, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    private fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()

    private fun reportCrash(t: Thread?, e: Throwable?): Boolean {
        try {
            BLog.vfmt("misaka.apm.crashhandler", "Handle uncaught exception %s.", e?.toString() ?: "na")
            // Crashes reaching this path are always marked fatal, so crash_type is always "1"
            // here.
            val extras = collectCrashInfo(e, true, t)
            // report to Misaka APM
            MisakaApm.report(
                100003L, extras, !isMainThread()
            )
            // The thread waits 500 ms, then reportNow sends the same event id and extras again.
            Thread.sleep(500)
            MisakaApm.reportNow(100003L, extras)

            // Both exits return false, so uncaughtException always forwards to previousHandler,
            // whether or not reporting threw.
            return false
        } catch (e: Throwable) {
            // reporting must never throw out of the crash handler
        }

        return false
    }

    fun collectCrashInfo(
        e: Throwable?, isFatal: Boolean, t: Thread?
    ): MutableMap<String, String> {
        val extras = HashMap<String, String>()
        extras["process"] = BiliContext.currentProcessName()
        extras["thread"] = t?.name ?: ""
        extras["crash_type"] = if (isFatal) "1" else "0"
        extras["error_type"] = e?.javaClass?.name ?: ""
        extras["error_msg"] = e?.message ?: ""
        // joinToString uses its default ", " separator, so every frame ends up on one line.
        extras["error_stack"] = e?.stackTrace?.joinToString { element ->
            element.toString()
        } ?: ""
        extras["caused_by"] = e?.cause?.stackTrace?.joinToString { element ->
            element.toString()
        } ?: ""
        // Only two levels of cause are kept, and deeper causes are dropped.
        extras["caused_byby"] = e?.cause?.cause?.stackTrace?.joinToString { element ->
            element.toString()
        } ?: ""
        extras["top_activity"] = BiliContext.topActivitiy()?.toString() ?: ""

        return extras
    }

    // reports the crash, then hands it on to the previously installed handler
    override fun uncaughtException(t: Thread?, e: Throwable?) {
        val killSelf = this.reportCrash(t, e)
        if (!killSelf) {
            // If no handler was installed before this one, nothing further runs after reporting.
            previousHandler?.uncaughtException(t, e)
        }
    }

    object InstallRunnable : Runnable {
        override fun run() {
            install(MisakaApmCrashHandler)
        }
    }

    @JvmStatic
    fun init(context: Context) {
        val task = InstallRunnable
        HandlerThreads.post(2, task)
    }
}
