/*
 * Puts the shared pools behind the ExecutorService and ScheduledExecutorService interfaces. Each
 * submission is wrapped in a task stamped with this executor's id, name and a running sequence
 * number, then handed to a pool chosen from the priority flag, the risky flag and the type. A
 * volatile state moves from 0 (accepting) to 1 (shutting down) to 2 (done). Once state leaves 0,
 * submissions are logged and dropped, and the scheduling methods return null. shutdown and
 * shutdownNow find this executor's work in the pools by its id, and awaitTermination never waits.
 */
package com.bilibili.droid.thread

import android.content.pm.ApplicationInfo
import android.util.Log
import app.core.NamedPoolRunnable
import app.core.PoolConfig
import app.core.TaskCallable
import com.bilibili.lib.foundation.Foundation
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.android.log.BLog

/**
 * BThreadPoolExecutor owns no threads, it forwards every task to one of the shared pools of BThreadPool:
 * 1.highPriorityThreadPool, if high priority
 * 2.riskThreadPool, if the name is listed as risky
 * 3.or else, defaultThreadPool for BThreadPoolType.DEFAULT and coreThreadPool otherwise
 * Every executor gets its own id, which is attached to its tasks so they can be removed on shutdown.
 */
class BThreadPoolExecutor @JvmOverloads constructor(private val name: String,
                          private val type: BThreadPoolType = BThreadPoolType.ORIGIN
) : AbstractExecutorService(), ScheduledExecutorService {
    companion object {
        /**
         * Evaluated once on first use. Any Throwable while reading the application flags yields
         * false, so the name check and the awaitTermination exception only apply when the flag is
         * confirmed set.
         */
        private val debuggable: Lazy<Boolean> = lazy {
            try {
                return@lazy (Foundation.instance().app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (e: Throwable) {
                return@lazy false
            }
        }

        private fun isDebuggable(): Boolean {
            return debuggable.value
        }

        /**
         * Shared by all instances, so each executor gets a distinct id starting at 1. The pools
         * match removeTasksById, drainTasksById and cancelTasks on this id.
         */
        private val idCounter = AtomicInteger(0)
    }

    private val executorId = idCounter.incrementAndGet()
    /**
     * Per-executor counter used by execute and every schedule variant alike: the first task gets
     * 1, the next 2, and so on.
     */
    private val taskSequence = AtomicInteger(0)
    /**
     * Set by highPriority() and read only in execute, so the schedule methods ignore it.
     */
    private var highPriority = false
    /**
     * Fixed in init. It decides the pool for every later call, including which pool shutdown and
     * shutdownNow clear.
     */
    private var risky = false
    /**
     * isShutdown and isTerminated compare against these values: 0 accepting, 1 shutting down, 2
     * finished.
     */
    @Volatile
    private var state = 0

    init {
        if (isDebuggable()) {
            // Checked only when debuggable; otherwise a comma in the name is accepted.
            if (name.contains(",")) {
                throw IllegalArgumentException("BThreadPoolExecutor name ${name} illegal, dont contain character( , )")
            }
        }
        BThreadPool.riskThreadName?.let {
            // This is a substring test, so if riskThreadName is "net,img", the names "img" and
            // "im" are both marked risky.
            if (it.contains(name)) {
                BLog.w("BThreadPoolExecutor", "BThreadPoolExecutor:$name is risky!!!")
                risky = true
            }
        }
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        if (isDebuggable()) {
            throw UnsupportedOperationException("BThreadPoolExecutor not support awaitTermination")
        }

        // When not debuggable this returns false at once without waiting, so callers cannot use it
        // to wait for their tasks.
        return false
    }

    override fun execute(command: Runnable) {
        // No exception is thrown when the command is dropped; the only trace is the warning.
        if (state != 0) {
            BLog.w("BThreadPoolExecutor", "execute skipped, state=$state")
            return
        }

        val _task = NamedPoolRunnable(
                executorId,
                name,
                taskSequence.incrementAndGet(),
                command,
                highPriority
        )

        if (highPriority) {
            BThreadPool.highPriorityThreadPool.let {
                // Each branch records the target pool's current size and queue length on the task
                // just before queuing it.
                _task.applyConfig(PoolConfig(it.poolSize, it.queue.size))
                it.execute(_task)
            }
        } else if (risky) {
            BThreadPool.riskThreadPool.let {
                _task.applyConfig(PoolConfig(it.poolSize, it.queue.size))
                it.execute(_task)
            }
        } else {
            // Only DEFAULT goes to defaultThreadPool; ORIGIN, the constructor default, and any
            // other type use coreThreadPool.
            if (type == BThreadPoolType.DEFAULT) {
                BThreadPool.defaultThreadPool.let {
                    _task.applyConfig(PoolConfig(it.poolSize, it.queue.size))
                    it.execute(_task)
                }
            } else {
                BThreadPool.coreThreadPool.let {
                    _task.applyConfig(PoolConfig(it.poolSize, it.queue.size))
                    it.execute(_task)
                }
            }
        }
    }

    override fun schedule(
            command: Runnable,
            delay: Long,
            unit: TimeUnit?
    ): ScheduledFuture<*>? {
        if (state != 0) {
            BLog.w("BThreadPoolExecutor", "execute skipped, state=$state")
            return null
        }

        // Scheduled tasks are always built with high priority off and only reach the risk or core
        // pool, whatever highPriority or type say.
        val _task = NamedPoolRunnable(
                executorId,
                name,
                taskSequence.incrementAndGet(),
                command,
                false
        )

        return if (risky) {
            BThreadPool.riskThreadPool.schedule(_task, delay, unit)
        } else {
            BThreadPool.coreThreadPool.schedule(_task, delay, unit)
        }
    }

    override fun scheduleAtFixedRate(command: Runnable,
                                     initialDelay: Long,
                                     period: Long,
                                     unit: TimeUnit?): ScheduledFuture<*>? {
        if (state != 0) {
            BLog.w("BThreadPoolExecutor", "execute skipped, state=$state")
            return null
        }

        val _task = NamedPoolRunnable(
                executorId,
                name,
                taskSequence.incrementAndGet(),
                command,
                false
        )

        return if (risky) {
            BThreadPool.riskThreadPool.scheduleAtFixedRate(
                    _task,
                    initialDelay,
                    period,
                    unit
            )
        } else {
            BThreadPool.coreThreadPool.scheduleAtFixedRate(
                    _task,
                    initialDelay,
                    period,
                    unit
            )
        }
    }

    override fun scheduleWithFixedDelay(
            command: Runnable,
            initialDelay: Long,
            delay: Long,
            unit: TimeUnit?
    ): ScheduledFuture<*>? {
        if (state != 0) {
            BLog.w("BThreadPoolExecutor", "execute skipped, state=$state")
            return null
        }

        val _task = NamedPoolRunnable(
                executorId,
                name,
                taskSequence.incrementAndGet(),
                command,
                false
        )

        return if (risky) {
            BThreadPool.riskThreadPool.scheduleWithFixedDelay(
                    _task,
                    initialDelay,
                    delay,
                    unit
            )
        } else {
            BThreadPool.coreThreadPool.scheduleWithFixedDelay(
                    _task,
                    initialDelay,
                    delay,
                    unit
            )
        }
    }

    override fun shutdown() {
        BLog.i("BThreadPoolExecutor", "${this.name}-$executorId shutdown")
        // State is set to 1 before removal so that new submissions are dropped. It becomes 2
        // afterwards even though tasks already running are not stopped: on the core pool,
        // removeTasksById only takes queued tasks.
        state = 1
        if (risky) {
            BThreadPool.riskThreadPool.removeTasksById(executorId)
        } else {
            BThreadPool.coreThreadPool.removeTasksById(executorId)
            // Non-risky executors also drain the discard pool if it exists, and that drain also
            // cancels its running tasks with this id. The returned list is ignored.
            BThreadPool.mDiscardThreadPool?.drainTasksById(executorId)
        }
        state = 2
    }

    /**
     *  This implementation will cancel all queued tasks of this executor, then attempts to stop
     *  its actively executing tasks
     */
    override fun shutdownNow(): MutableList<Runnable> {
        Log.i("BThreadPoolExecutor", "${this.name}-$executorId shutdownNow")
        state = 1
        // The returned list holds the queued tasks taken from the pools. A risky executor drains
        // the risk pool and the high-priority pool.
        val result: MutableList<Runnable> = if (risky) {
            BThreadPool.riskThreadPool.drainTasksById(executorId).also {
                // Matching tasks cancelled in the high-priority pool are appended to the same
                // list.
                it.addAll(BThreadPool.highPriorityThreadPool.cancelTasks(executorId))
            }
        } else {
            BThreadPool.coreThreadPool.drainTasksById(executorId).also {
                // The high-priority pool is cleared as well.
                it.addAll(BThreadPool.highPriorityThreadPool.cancelTasks(executorId))
                // Only the non-risky path consults the discard pool; when it is null, nothing is
                // added.
                BThreadPool.mDiscardThreadPool?.drainTasksById(executorId)?.apply {
                    it.addAll(this)
                }
            }
        }
        // This is reached only after every drain and cancel call has returned, so isTerminated
        // turns true only then.
        state = 2
        return result
    }

    override fun <V : Any?> schedule(
            callable: Callable<V>,
            delay: Long,
            unit: TimeUnit?
    ): ScheduledFuture<V>? {
        if (state != 0) {
            BLog.w("BThreadPoolExecutor", "execute skipped, state=$state")
            return null
        }

        // Callables are wrapped in TaskCallable instead of NamedPoolRunnable, but the routing
        // matches schedule(Runnable).
        val _task = TaskCallable(executorId, name, taskSequence.incrementAndGet(), callable)

        return if (risky) {
            BThreadPool.riskThreadPool.schedule(_task, delay, unit)
        } else {
            BThreadPool.coreThreadPool.schedule(_task, delay, unit)
        }
    }

    /**
     * Returns this for chaining, and the setting affects only later execute calls.
     */
    fun highPriority(highPriority: Boolean): BThreadPoolExecutor {
        this.highPriority = highPriority
        return this
    }

    override fun isShutdown(): Boolean {
        // True in both state 1 and state 2, so it holds while shutdown is still removing tasks.
        return state >= 1
    }

    override fun isTerminated(): Boolean {
        return state >= 2
    }
}
