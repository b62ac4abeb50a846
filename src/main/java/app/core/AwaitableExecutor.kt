/*
 * Executor that submits each Runnable to the wrapped ExecutorService and keeps its Future, so
 * awaitAll can block until every submitted task has finished.
 */
package app.core

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

class AwaitableExecutor(
    private val delegate: ExecutorService,
) : Executor {
    private val pending = arrayListOf<Future<*>>()
    override fun execute(command: Runnable) {
        pending += delegate.submit(command)
    }

    fun awaitAll() {
        // get() rethrows a task's failure as ExecutionException, which ends the loop before
        // clear() runs.
        pending.forEach { it.get() }
        pending.clear()
    }
}
