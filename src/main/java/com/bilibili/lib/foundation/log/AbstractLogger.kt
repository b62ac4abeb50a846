/*
 * Adapts Logger4 by routing every level through one abstract log call, with an Android Log
 * priority and the tag fixed at construction. The message stays in a lambda, so subclasses decide
 * whether to evaluate it. The lazy methods return this for chaining.
 */
package com.bilibili.lib.foundation.log

import android.util.Log
import app.core.Logger4

abstract class AbstractLogger(private val tag: String) : Logger4 {
    fun warningLazily(lazyMessage: () -> Any) = warningLazily(null, lazyMessage)

    /**
     * Eager calls wrap the string in a lambda, and debug never passes a throwable.
     */
    override fun debug(message: String) = debugLazily {
        message
    }

    fun warningLazily(t: Throwable?, lazyMessage: () -> Any): Logger4 {
        log(Log.WARN, t, tag, lazyMessage)
        return this
    }

    override fun error(t: Throwable?, message: String) = errorLazily(t) {
        message
    }

    override fun warning(t: Throwable?, message: String) = warningLazily(t) {
        message
    }

    override fun errorLazily(t: Throwable?, lazyMessage: () -> Any): Logger4 {
        log(Log.ERROR, t, tag, lazyMessage)
        return this
    }

    override fun debugLazily(lazyMessage: () -> Any): Logger4 {
        log(Log.DEBUG, null, tag, lazyMessage)
        return this
    }

    /**
     * Here level is Log.DEBUG, WARN or ERROR.
     */
    abstract fun log(level: Int, t: Throwable?, tag: String, lazyMessage: () -> Any)
}
