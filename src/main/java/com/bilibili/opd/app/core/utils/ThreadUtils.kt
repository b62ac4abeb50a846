package com.bilibili.opd.app.core.utils

/** Main-thread helper of the hybrid/web pages (the work is app.core's runOnUiThread). */
object ThreadUtils {
    /** Runs [action] now when called on the main thread, otherwise posts it to the main looper. */
    @JvmStatic
    fun runOnUIThread(action: Runnable) {
        app.core.runOnUiThread(action)
    }
}
