package app.core

import tv.danmaku.android.log.BLog

/**
 * The log of the neuron, moss and downloader code, written through BLog. A message followed by
 * arguments is a format string.
 */
object Logger {

    val instance: Logger
        @JvmName("currentInstance") get() = this

    @JvmStatic
    fun getInstance(): Logger = this

    private fun text(msg: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || msg == null) msg.toString() else String.format(msg, *args)

    @JvmStatic
    fun verbose(tag: String?, msg: String?, vararg args: Any?) = BLog.v(tag, text(msg, args))

    @JvmStatic
    fun d(tag: String?, msg: String?, vararg args: Any?) = BLog.d(tag, text(msg, args))

    @JvmStatic
    fun debug(tag: String?, msg: String?, vararg args: Any?) = BLog.d(tag, text(msg, args))

    @JvmStatic
    fun log(tag: String?, msg: String?) = BLog.d(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?, vararg args: Any?) = BLog.i(tag, text(msg, args))

    @JvmStatic
    fun warn(tag: String?, msg: String?, vararg args: Any?) = BLog.w(tag, text(msg, args))

    @JvmStatic
    fun e(tag: String?, msg: String?, vararg args: Any?) = BLog.e(tag, text(msg, args))

    @JvmStatic
    fun error(tag: String?, msg: String?, vararg args: Any?) = BLog.e(tag, text(msg, args))

    @JvmStatic
    fun error(tag: String?, msg: String?, tr: Throwable?) = BLog.e(tag, msg, tr)
}
