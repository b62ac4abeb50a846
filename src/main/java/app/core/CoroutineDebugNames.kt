/*
 * Holds two class names resolved at load time, each with a literal fallback, and a stack-trace
 * recovery hook.
 */
package app.core

public object CoroutineDebugNames {
    private val stackTraceRecoveryName = runCatching { CoroutineDebugNames::class.java.canonicalName }
        .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }

    private val baseContinuationName = runCatching { Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName }
        .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

    @JvmStatic
    public fun <E : Throwable> recoverStackTrace(exception: E): E {
        // No recovery happens here: the same exception instance goes back to the caller unchanged.
        return exception
    }
}
