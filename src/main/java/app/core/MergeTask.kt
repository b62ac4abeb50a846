/*
 * Combines registry delegates by recursive fork-join. Each call submits the right half to the
 * executor, computes the left half on the calling thread, then merges the right result's route and
 * service tables into the left.
 */
package app.core

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

// Merges the registries by splitting the list in halves, the second half on the executor
class MergeTask(
    private val executor: ExecutorService,
    private val list: List<RegistryDelegate>
) : Callable<RegistryDelegate> {
    override fun call(): RegistryDelegate {
        if (this.list.size == 1) {
            return this.list[0]
        }
        // Five delegates, for example, split into a left half of 2 and a right half of 3.
        val subList = this.list.size / 2
        val first = MergeTask(this.executor, this.list.subList(0, subList))
        val secondTask =
            MergeTask(
                this.executor,
                this.list.subList(subList, this.list.size)
            )
        // Submitted before the left half runs, so the two halves proceed in parallel; get() then
        // blocks until the right half is done.
        val secondFuture = this.executor.submit(secondTask)
        val preResult = first.call()
        val result = secondFuture.get()
        // The left delegate is mutated in place and returned as the merged result.
        preResult.routeTable.merge(result.routeTable)
        preResult.serviceTable.merge(result.serviceTable)
        return preResult
    }
}
