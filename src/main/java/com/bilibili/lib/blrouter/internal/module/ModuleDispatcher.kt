/*
 * Drives a set of route modules forward through their lifecycle states until they reach a target
 * state. Dispatch starts from the first module's state and steps through three phases: resolve
 * dependencies, create, then post-create. The create and post-create phases run over a dependency
 * graph of ModuleNode entries. In each of those phases, ready nodes go into a shared priority
 * queue, and a bounded number of QueueWorker tasks drain it on the configured executor, sharing
 * one lock, condition and counter. The graph built for create is reused for post-create within the
 * same call.
 */
package com.bilibili.lib.blrouter.internal.module

import app.core.ModuleNode
import app.core.PlayerLifecycleState
import app.core.QueueWorker
import app.core.addModules
import app.core.countLeaves
import app.core.releaseDependentsByStatus
import com.bilibili.lib.blrouter.GlobalConfiguration
import java.util.PriorityQueue
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.min

internal class ModuleDispatcher(
    private val config: GlobalConfiguration,
    private val parallelism: Int,
    private val modules: Map<String, RouteModule>
) {
    /**
     * Read from the configuration on each access rather than stored, so the executor in effect at
     * dispatch time is used.
     */
    private val executor: ExecutorService
        get() = config.executor

    /**
     * Target state that dispatch drives modules toward; while it stays INITIALIZED, the dispatch
     * loop has no step to take.
     */
    private var status: PlayerLifecycleState = PlayerLifecycleState.INITIALIZED

    private fun dispatchCreate(
        targetModules: Collection<RouteModule>,
        graph: MutableMap<String, ModuleNode>,
        force: Boolean
    ) {
        config.logger.d { "Call dispatchCreate()." }
        dispatchGraph(targetModules, graph, PlayerLifecycleState.CREATED, force)
    }

    private fun dispatchGraph(
        targetModules: Collection<RouteModule>,
        graph: MutableMap<String, ModuleNode>,
        targetStatus: PlayerLifecycleState,
        force: Boolean
    ) {
        // An empty map means no earlier phase in this call built the graph, so nodes are created
        // from the target modules.
        if (graph.isEmpty()) {
            addModules(graph, targetModules, force)
        } else {
            // Reuse the existing graph: reset each node's pending dependency count
            graph.values.forEach { it.pendingCount.set(it.module.dependencies.size) }
        }
        releaseDependentsByStatus(graph, targetStatus)
        // Entries that are not ModuleNode sort after every ModuleNode, and two nodes use
        // ModuleNode's own ordering.
        val priorityQueue = PriorityQueue<Any>(11, Comparator<Any?> { o1, o2 ->
            if (o1 !is ModuleNode) {
                return@Comparator 1
            }
            if (o2 !is ModuleNode) {
                return@Comparator -1
            }
            o1.compareTo(o2)
        })
        var total = 0
        graph.values.forEach {
            // Only nodes with init set whose module is still below the target state seed the
            // queue, and their counts add up to total.
            if (it.init && it.module.status < targetStatus) {
                total += countLeaves(graph, it, priorityQueue, targetStatus)
            }
        }
        if (priorityQueue.isNotEmpty()) {
            // Worker count is capped by both limits, e.g. parallelism 4 and total 2 gives 2
            // workers.
            val n = min(parallelism, total)
            val futures = ArrayList<Future<*>>(n)
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val current = AtomicInteger(0)
            for (i in 0 until n) {
                futures.add(
                    executor.submit(
                        QueueWorker(
                            lock,
                            condition,
                            current,
                            priorityQueue,
                            targetStatus,
                            config.reporter
                        )
                    )
                )
            }
            // Blocks the caller until each worker ends; an exception thrown inside a worker
            // resurfaces here wrapped in ExecutionException.
            for (future in futures) {
                future.get()
            }
        }
    }

    private fun dispatchPostCreate(
        targets: Collection<RouteModule>,
        graph: MutableMap<String, ModuleNode>,
        force: Boolean
    ) {
        config.logger.d { "Call dispatchPostCreate()." }
        dispatchGraph(targets, graph, PlayerLifecycleState.POST_CREATED, force)
    }

    private fun dispatchResolveDependencies(targets: Collection<RouteModule>) {
        config.logger.d { "Call dispatchResolveDependencies()." }
        targets.forEach { it.resolveDependencies() }
    }

    fun setStatus(status: PlayerLifecycleState) {
        this.status = status
        dispatch()
    }

    fun dispatch(force: Boolean = false, targets: Collection<RouteModule> = modules.values) {
        if (targets.isEmpty()) return
        // Progress is tracked from the first module's state alone, and each branch applies one
        // step to every target.
        var current = targets.first().status
        val target = status
        var graph: MutableMap<String, ModuleNode>? = null
        while (current < target) {
            when (current) {
                PlayerLifecycleState.INITIALIZED -> {
                    dispatchResolveDependencies(targets)
                    current = PlayerLifecycleState.RESOLVED
                }
                PlayerLifecycleState.RESOLVED -> {
                    graph = HashMap()
                    dispatchCreate(targets, graph, force)
                    current = PlayerLifecycleState.CREATED
                }
                PlayerLifecycleState.CREATED -> {
                    // When dispatch starts at CREATED no graph exists yet, so an empty map makes
                    // dispatchGraph build a new one.
                    dispatchPostCreate(targets, graph ?: HashMap(), force)
                    current = PlayerLifecycleState.POST_CREATED
                }
                else -> {
                }
            }
        }
    }
}
