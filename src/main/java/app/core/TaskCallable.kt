package app.core

import java.util.concurrent.Callable

/**
 * A callable scheduled through a BThreadPoolExecutor, tagged with the executor it came from
 * ([poolId]), that executor's name and the task's sequence number, so the pool can name its
 * thread and cancel the executor's tasks.
 */
class TaskCallable<V>(
    val poolId: Int,
    val poolName: String,
    val threadIndex: Int,
    private val callable: Callable<V>,
) : Callable<V> {
    override fun call(): V = callable.call()
}
