package bl

import tv.danmaku.android.log.BLog

/** Logs a caught exception (message and stack trace) that the caller recovers from. */
object ExceptionLogger {
    private const val TAG = "ExceptionLogger"

    @JvmStatic
    fun log(e: Throwable?) {
        e ?: return
        BLog.e(TAG, e.message, e)
    }
}
