package com.bilibili.lib.foundation.log

import android.util.Log
import app.core.Logger4

/**
 * Subclasses implement only log. Messages reach it as lambdas, so log can skip building them.
 */
abstract class AbstractLogger(private val tag: String) : Logger4 {
    override fun warningLazily(lazyMessage: () -> Any) = warningLazily(null, lazyMessage)

    /**
     * Eager messages are wrapped into lambdas so every level goes through the same log path.
     */
    override fun debug(message: String) = debugLazy {
        message
    }

    override fun warningLazily(t: Throwable?, lazyMessage: () -> Any): Logger4 {
        log(Log.WARN, t, tag, lazyMessage)
        return this
    }

    override fun error(t: Throwable?, message: String) = errorLazy(t) {
        message
    }

    override fun warning(t: Throwable?, message: String) = warningLazily(t) {
        message
    }

    open fun errorLazy(t: Throwable?, lazyMessage: () -> Any): Logger4 {
        log(Log.ERROR, t, tag, lazyMessage)
        return this
    }

    open fun debugLazy(lazyMessage: () -> Any): Logger4 {
        log(Log.DEBUG, null, tag, lazyMessage)
        return this
    }

    abstract fun log(level: Int, t: Throwable?, tag: String, lazyMessage: () -> Any)
}
