/*
 * Sends log output either to Android's Log or to BLog, chosen on each call by the debug flag. As
 * an ExternalLogger it reads a four-character level prefix off each message to pick the level.
 */
package app.core

import android.util.Log

import com.bilibili.common.chronosinterface.ExternalLogger
import com.bilibili.common.chronoscommon.debug.DebugGate

import tv.danmaku.android.log.BLog

/**
 * 统一日志输出工具
 */
object ChronosLogger : ExternalLogger {
    private val debug: Boolean
        get() {
            // Recomputed on every access: logcat is used only when Chronos debugging is enabled
            // and the app is not debuggable.
            val debugApp = (DebugGate.isChronosEnabled() &&
                    !DebugGate.isDebuggable())
            return debugApp
        }

    /**
     * Returns true only when it wrote to Log.d, so callers fall back to BLog when it returns
     * false.
     */
    private fun printLog(tag: String, msg: String): Boolean {
        if (this.debug) {
            Log.d(tag, msg)
            return true
        } else {
            return false
        }
    }

    fun debug(tag: String, msg: String) {
        if (!printLog("<D>[$tag]", msg)) {
            BLog.d(tag, msg)
        }
    }

    /**
     * Unlike the other levels, this checks the flag directly and uses Log.e instead of printLog.
     */
    fun error(tag: String, msg: String) {
        if (this.debug) {
            Log.e("<E>[$tag]", msg)
        } else {
            BLog.e(tag, msg)
        }
    }

    fun info(tag: String, msg: String) {
        if (!printLog("<I>[$tag]", msg)) {
            BLog.i(tag, msg)
        }
    }

    fun verbose(tag: String, msg: String) {
        if (!printLog("<V>[$tag]", msg)) {
            BLog.v(tag, msg)
        }
    }

    fun warn(tag: String, msg: String) {
        if (!printLog("<W>[$tag]", msg)) {
            BLog.w(tag, msg)
        }
    }

    override fun log(message: String) {
        // A message of four characters or fewer cannot hold a prefix and text, so it is logged
        // whole at debug.
        if (message.length <= 4) {
            debug("Chronos", message)
            return
        }
        val prefix = message.substring(0, 4)
        val log = message.substring(4)
        if (prefix == LogLevel.ERROR.value) {
            error("Chronos", log)
        } else if (prefix == LogLevel.WARN.value) {
            warn("Chronos", log)
        } else if (prefix == LogLevel.INFO.value) {
            info("Chronos", log)
        } else if (prefix == LogLevel.DEBUG.value) {
            debug("Chronos", log)
        } else if (prefix == LogLevel.VERBOSE.value) {
            verbose("Chronos", log)
        } else {
            // An unknown prefix still has its first four characters cut off. For example, "#W#
            // disk full" goes to warn as "disk full", while "abcdefg" logs "efg" at debug.
            debug("Chronos", log)
        }
    }

    internal enum class LogLevel(val value: String) {
        ERROR("#E# "),
        WARN("#W# "),
        INFO("#I# "),
        DEBUG("#D# "),
        VERBOSE("#V# ");
    }
}
