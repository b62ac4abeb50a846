/*
 * Adapts a coroutine dispatcher to Executor, so each submitted Runnable is dispatched with an
 * empty coroutine context.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.Executor

internal class DispatcherExecutor(
    @JvmField var dispatcher: CoroutineDispatcher
) : Executor {
    override fun execute(block: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, block)
    }

    override fun toString(): String = dispatcher.toString()
}
