/*
 * Drives a map of modules through the resolve, create and post-create stages, up to a target
 * status held by the helper. advance picks the starting stage from the first target's status and
 * then runs each remaining stage in order. The create and post-create stages share one map of
 * lifecycle nodes. Each stage queues its ready nodes by priority and runs them on worker tasks
 * from the config executor, blocking until every worker finishes.
 */
package com.bilibili.lib.blrouter.internal.module

import com.bilibili.lib.blrouter.ModuleStatus
import com.bilibili.lib.blrouter.RouterConfig
import java.util.PriorityQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

internal class ModuleLifecycleHelper(
        private val config: RouterConfig,
        private val concurrency: Int,
        private val modules: Map<String, ModuleImpl>) {
    private var status = ModuleStatus.INITIALIZED

    fun advanceTo(status: ModuleStatus) {
        this.status = status
        advance(false)
    }

    fun advance(force: Boolean, targets: Collection<ModuleImpl> = modules.values) {
        if (targets.isEmpty()) {
            return
        }
        // Only the first target's status sets the starting stage. For example, with the helper at
        // POST_CREATED and that module at INITIALIZED, one call resolves, creates and
        // post-creates; at or past the target, nothing runs.
        var current: ModuleStatus = targets.first().status
        var pending: HashMap<String, LifecycleNode>? = null
        while (current < status) {
            when (current) {
                ModuleStatus.INITIALIZED -> {
                    dispatchResolveDependencies(targets)
                    current = ModuleStatus.RESOLVED
                }
                ModuleStatus.RESOLVED -> {
                    pending = hashMapOf()
                    dispatchCreate(targets, pending, force)
                    current = ModuleStatus.CREATED
                }
                ModuleStatus.CREATED -> {
                    // When advance starts at CREATED, no create stage ran, so an empty map is
                    // passed and dispatchStage fills it.
                    dispatchPostCreate(targets, pending ?: hashMapOf(), force)
                    current = ModuleStatus.POST_CREATED
                }
                else -> {
                }
            }
        }
    }

    /**
     * Resolve all modules dependencies.
     */
    private fun dispatchResolveDependencies(collection: Collection<ModuleImpl>) {
        config.logger.debug { "Call dispatchResolveDependencies()." }
        for (module in collection) {
            module.resolveDependencies()
        }
    }

    private fun dispatchCreate(
            collection: Collection<ModuleImpl>,
            pending: MutableMap<String, LifecycleNode>,
            force: Boolean
    ) {
        config.logger.debug { "Call dispatchCreate()." }
        dispatchStage(collection, pending, ModuleStatus.CREATED, force)
    }

    private fun dispatchPostCreate(
            collection: Collection<ModuleImpl>,
            pending: MutableMap<String, LifecycleNode>,
            force: Boolean
    ) {
        config.logger.debug { "Call dispatchPostCreate()." }
        dispatchStage(collection, pending, ModuleStatus.POST_CREATED, force)
    }

    private fun dispatchStage(
            collection: Collection<ModuleImpl>,
            pending: MutableMap<String, LifecycleNode>,
            targetStatus: ModuleStatus,
            force: Boolean
    ) {
        // A map kept from the create stage is reused, and each node's counter is reset to its
        // count of resolved dependencies so the new stage again waits on them.
        if (pending.isEmpty()) {
            pending.fill(collection, force)
        } else {
            for (node in pending.values) {
                node.pending.set(node.module.dependencies.size)
            }
        }
        pending.setStatus(targetStatus)

        var incompletes = 0
        // Ready nodes are ordered by module priority, with lower values first.
        val ready = PriorityQueue<Pair<LifecycleNode, ModuleStatus>>(11, compareBy { it.first.module.meta.priority })
        for (node in pending.values) {
            // Only ready nodes still below the target are queued, and incompletes sums what
            // enqueue returns for them.
            if (node.ready && node.module.status < targetStatus) {
                incompletes += pending.enqueue(node, ready, targetStatus)
            }
        }

        if (ready.isNotEmpty()) {
            // With concurrency 4 and incompletes 2, two worker tasks are submitted.
            val parallelism = concurrency.coerceAtMost(incompletes)
            val workers: MutableList<Future<*>> = ArrayList(parallelism)

            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val activeCount = AtomicInteger(0)
            for (i in 0 until parallelism) {
                workers.add(getExecutor().submit(DeferredServices(lock, condition, activeCount, ready, targetStatus)))
            }

            for (worker in workers) {
                // Blocks the caller until every worker ends; an exception thrown in a worker
                // surfaces here through Future.get.
                worker.get()
            }
        }
    }

    private fun getExecutor(): ExecutorService = config.executor

}
