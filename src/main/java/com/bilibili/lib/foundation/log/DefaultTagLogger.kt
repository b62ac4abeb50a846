/*
 * Routes every logging call through one abstract log sink with a fixed tag. error, warn, warnLazy
 * and debug wrap their messages in lambdas and forward them to errorLazy, warnWithCause or
 * debugLazy. Those call log with the matching android.util.Log level and return this so calls can
 * be chained.
 */
package com.bilibili.lib.foundation.log

import android.util.Log

internal abstract class DefaultTagLogger(private val tag: String) : WrappedServiceProvider {

    override fun error(throwable: Throwable?, message: String): WrappedServiceProvider {
        return errorLazy(throwable) {
            message
        }
    }

    override fun warn(throwable: Throwable?, message: String): WrappedServiceProvider {
        return warnWithCause(throwable) { message }
    }

    override fun warnLazy(lazyMessage: () -> Any): WrappedServiceProvider {
        return warnWithCause(null, lazyMessage)
    }

    override fun debug(message: String): WrappedServiceProvider {
        return debugLazy { message }
    }

    fun debugLazy(lazyMessage: () -> Any): WrappedServiceProvider {
        log(Log.DEBUG, null, tag, lazyMessage)
        return this
    }

    fun errorLazy(throwable: Throwable?, lazyMessage: () -> Any): WrappedServiceProvider {
        log(Log.ERROR, throwable, tag, lazyMessage)
        return this
    }

    override fun warnWithCause(throwable: Throwable?, lazyMessage: () -> Any): WrappedServiceProvider {
        log(Log.WARN, throwable, tag, lazyMessage)
        return this
    }

    /**
     * The message arrives as a lambda, so an implementation can skip building the text, for
     * example when that level is filtered out.
     */
    abstract fun log(
        level: Int,
        throwable: Throwable?,
        tag: String,
        lazyMessage: () -> Any
    )
}
