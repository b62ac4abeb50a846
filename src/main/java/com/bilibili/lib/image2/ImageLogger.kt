/*
 * Library-internal logger. Each level method prefixes the tag with IMG_REQ_ and forwards to the
 * installed LogSink, or to android.util.Log when none is set. BiliImageLoader2.init installs the
 * sink through setSink. The sink is read on every call, so a new sink applies from the next
 * message onward. The many short and older names below all route into the five level methods.
 */
package com.bilibili.lib.image2

import android.util.Log
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
object ImageLogger {
    /**
     * Implementers must supply verbose, info, error and debug; warn has a default.
     */
    interface LogSink {
        fun verbose(tag: String, msg: String, tr: Throwable?)
        fun info(tag: String, msg: String, tr: Throwable?)
        fun error(tag: String, msg: String, tr: Throwable?)
        fun debug(tag: String, msg: String, tr: Throwable?)

        /** Sinks without a warning level log warnings as info. */
        fun warn(tag: String, msg: String, tr: Throwable?) = info(tag, msg, tr)
    }

    /** The logger itself, for callers that write ImageLogger.instance.x(...). */
    @JvmField
    val instance: ImageLogger = this

    @JvmOverloads
    fun debug(tag: String, name: String, tr: Throwable? = null) {
        val realTag = "IMG_REQ_$tag"
        // Example: debug("decode", "done") sends tag IMG_REQ_decode to the sink, or to Log.d when
        // no sink is set. The elvis fallback fires only for a null sink, since a present sink's
        // call yields Unit, never null.
        sink.let { it?.debug(realTag, name, tr) ?: Log.d(realTag, name, tr) }
    }

    @JvmOverloads
    fun error(tag: String, name: String, tr: Throwable? = null) {
        val realTag = "IMG_REQ_$tag"
        sink.let { it?.error(realTag, name, tr) ?: Log.e(realTag, name, tr) }
    }

    @JvmOverloads
    fun info(tag: String, name: String, tr: Throwable? = null) {
        val realTag = "IMG_REQ_$tag"
        sink.let { it?.info(realTag, name, tr) ?: Log.i(realTag, name, tr) }
    }

    @JvmOverloads
    fun verbose(tag: String, name: String, tr: Throwable? = null) {
        val realTag = "IMG_REQ_$tag"
        sink.let { it?.verbose(realTag, name, tr) ?: Log.v(realTag, name, tr) }
    }

    @JvmOverloads
    fun warn(tag: String, name: String, tr: Throwable? = null) {
        val realTag = "IMG_REQ_$tag"
        sink.let { it?.warn(realTag, name, tr) ?: Log.w(realTag, name, tr) }
    }

    // Short and older names of the levels above, as callers write them.
    @JvmOverloads fun e(tag: String, name: String, tr: Throwable? = null) = error(tag, name, tr)
    @JvmOverloads fun w(tag: String, name: String, tr: Throwable? = null) = warn(tag, name, tr)
    @JvmOverloads fun i(tag: String, name: String, tr: Throwable? = null) = info(tag, name, tr)
    @JvmOverloads fun d(tag: String, name: String, tr: Throwable? = null) = debug(tag, name, tr)
    @JvmOverloads fun v(tag: String, name: String, tr: Throwable? = null) = verbose(tag, name, tr)
    /**
     * These names take no Throwable, so they always log without one.
     */
    fun log(tag: String, name: String) = debug(tag, name)
    fun notice(tag: String, name: String) = info(tag, name)
    fun logDebug(tag: String, name: String) = debug(tag, name)
    fun logInfo(tag: String, name: String) = info(tag, name)
    fun logWarning(tag: String, name: String) = warn(tag, name)
    fun logError(tag: String, name: String) = error(tag, name)
    fun logException(tag: String, name: String, tr: Throwable?) = error(tag, name, tr)
    @JvmOverloads fun warning(tag: String, name: String, tr: Throwable? = null) = warn(tag, name, tr)
    fun warnUnsupported(tag: String, name: String) = warn(tag, name)
    fun warnNoThrowable(tag: String, name: String) = warn(tag, name)
    fun debugNoThrowable(tag: String, name: String) = debug(tag, name)
    fun verboseNoThrowable(tag: String, name: String) = verbose(tag, name)

    fun setSink(sink: LogSink?) {
        this.sink = sink
    }

    /**
     * Null until setSink runs; null means messages go to android.util.Log.
     */
    private var sink: LogSink? = null
}
