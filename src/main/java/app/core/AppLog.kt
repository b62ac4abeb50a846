package app.core

import tv.danmaku.android.log.BLog

/**
 * The log of the mod and neuron libraries; lines go to the app log (BLog).
 */
object AppLog {
    @JvmStatic
    fun debug(tag: String?, msg: String?) = BLog.d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = BLog.i(tag, msg)

    @JvmStatic
    fun warn(tag: String?, msg: String?) = BLog.w(tag, msg)

    @JvmStatic
    fun warn(tag: String?, msg: String?, tr: Throwable?) = BLog.w(tag, msg, tr)

    @JvmStatic
    fun error(tag: String?, msg: String?) = BLog.e(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?, tr: Throwable?) = BLog.e(tag, msg, tr)
}
