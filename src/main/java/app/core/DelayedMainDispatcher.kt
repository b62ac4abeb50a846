/*
 * Sealed main-thread coroutine dispatcher that also implements DelayScheduler; its invokeOnTimeout
 * forwards to the inherited implementation without changes.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * 延迟主线程调度器。
 *
 * 提供带延迟的调度能力。
 */
sealed class DelayedMainDispatcher : MainCoroutineDispatcher(), DelayScheduler {

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return super.invokeOnTimeout(timeMillis, block, context)
    }
}
