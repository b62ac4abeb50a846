package app.core

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 上报协程中的异常
 */
object CoroutineExceptionReporter {
    /**
     * Loaded once, when the object initialises, using the class loader of
     * CoroutineExceptionHandler.
     */
    private val handlers: List<CoroutineExceptionHandler> =
        ServiceLoader.load(
            CoroutineExceptionHandler::class.java,
            CoroutineExceptionHandler::class.java.classLoader
        ).iterator().asSequence().toList()

    fun handleException(context: CoroutineContext, exception: Throwable) {
        handlers.forEach { h ->
            runCatching {
                h.handleException(context, exception)
            }.onFailure { tw ->
                val t = Thread.currentThread()
                t.uncaughtExceptionHandler.uncaughtException(t, handlerException(exception, tw))
            }
        }
        val t = Thread.currentThread()
        // If addSuppressed throws, the original exception is still reported below.
        runCatching {
            exception.addSuppressed(CoroutineContextException(context))
        }
        // Runs after all handlers, so the exception always reaches the uncaught handler.
        t.uncaughtExceptionHandler.uncaughtException(t, exception)
    }
}

/** The exception a failing handler threw, with the one it was handling as suppressed (the same one is passed on as is). */
private fun handlerException(originalException: Throwable, thrownException: Throwable): Throwable {
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}

/** Names the coroutine context an exception was thrown in; it carries no stack trace of its own. */
private class CoroutineContextException(private val context: CoroutineContext) : RuntimeException() {
    override fun getLocalizedMessage(): String = context.toString()

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
