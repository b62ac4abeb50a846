package com.bilibili.lib.image2

import android.util.Log
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
object ImageLogger {
    interface LogSink {
        fun verbose(tag: String, msg: String, tr: Throwable?)
        fun info(tag: String, msg: String, tr: Throwable?)
        fun error(tag: String, msg: String, tr: Throwable?)
        fun debug(tag: String, msg: String, tr: Throwable?)
    }

    @JvmOverloads
    fun debug(tag: String, name: String, tr: Throwable? = null) {
        // Every tag gets the prefix, e.g. "BiliImageLoader" becomes "IMG_REQ_BiliImageLoader".
        val realTag = "IMG_REQ_$tag"
        // The sink call returns Unit, so android Log is used only when no sink is set.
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
        sink.let { it?.verbose(realTag, name, tr) ?: Log.i(realTag, name, tr) }
    }

    /**
     * Null restores the android Log fallback; init resets this on every call.
     */
    fun setSink(sink: LogSink?) {
        this.sink = sink
    }

    private var sink: LogSink? = null
}
