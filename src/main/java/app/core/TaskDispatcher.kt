/*
 * Coroutine dispatcher that sends every block to the shared TaskScheduler's COROUTINE queue,
 * passing true only for yield dispatches.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal object TaskDispatcher : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        TaskScheduler.instance.execute(block, TaskQueue.COROUTINE, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        TaskScheduler.instance.execute(block, TaskQueue.COROUTINE, true)
    }

}
