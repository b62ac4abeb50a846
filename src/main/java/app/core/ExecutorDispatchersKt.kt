/*
 * Turns executors into coroutine dispatchers; both functions appear to Java callers as overloads
 * named from.
 */
package app.core

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.jvm.JvmName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

@JvmName("from")
fun Executor.asDispatcher(): CoroutineDispatcher = (this as? DispatcherExecutor)?.dispatcher ?: ExecutorDispatcher(this)

/**
 * Always wraps, even when the service already came from a dispatcher.
 */
@JvmName("from")
fun ExecutorService.asExecutorDispatcher(): ExecutorCoroutineDispatcher = ExecutorDispatcher(this)
