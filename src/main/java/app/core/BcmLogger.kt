package app.core

import android.util.Log
import com.bilibili.cm.protocol.IBCMLogHandler

/**
 * The ad SDK's logger: lines go to the handler the host app gave (or to logcat without one),
 * under one tag, and only while enabled.
 */
class BcmLogger private constructor(
    val enabled: Boolean,
    val tagName: String,
    private val handler: IBCMLogHandler?
) {
    fun log(level: Int, msg: String, tr: Throwable? = null) {
        if (!enabled) {
            return
        }
        if (handler != null) {
            handler.handleLog(level, tagName, msg, tr)
        } else {
            Log.println(level, tagName, if (tr == null) msg else msg + "\n" + Log.getStackTraceString(tr))
        }
    }

    fun debug(msg: String) = log(Log.DEBUG, msg)

    fun warn(msg: String) = log(Log.WARN, msg)

    class Builder {
        private var enabled = false
        private var tagName = "bcm"
        private var handler: IBCMLogHandler? = null

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun setTagName(tagName: String) = apply { this.tagName = tagName }

        fun setHandler(handler: IBCMLogHandler?) = apply { this.handler = handler }

        fun build() = BcmLogger(enabled, tagName, handler)
    }

    companion object {
        @JvmStatic
        fun debug(logger: BcmLogger, msg: String) = logger.log(Log.DEBUG, msg)

        @JvmStatic
        fun warn(logger: BcmLogger, msg: String) = logger.log(Log.WARN, msg)
    }
}
