/*
 * A coroutine exception handler, keyed by the key passed in. It reports each exception through
 * traceReport as "coroutine_exception", with the throwable under "exception", and does not
 * rethrow.
 */
package com.vallevan.lib.lifecycle

import com.vallevan.lib.util.traceReport
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 处理协程异常
 */
public class ExceptionReporter(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        traceReport(
            "coroutine_exception",
            mapOf("exception" to e)
        )
    }
}
