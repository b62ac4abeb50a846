/*
 * Provides one shared, lazily created set of executors for startup work: a fixed-size thread pool
 * for background tasks and an executor that posts tasks to the main thread. Callers reach it
 * through getInstance and submit work to threadPoolExecutor or mainExecutor.
 */
package com.vallevan.lib.startup.executor

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class TaskExecutor {
    companion object {

        private val instanceLazy: Lazy<TaskExecutor> = lazy { TaskExecutor() }

        fun getInstance() = instanceLazy.value

        private val cpuCount = Runtime.getRuntime().availableProcessors()

        /**
         * Leaves one core free but stays within 2..8 threads; for example, 4 cores give min(3, 8)
         * = 3, 1 core gives max(2, 0) = 2 and 16 cores give 8.
         */
        private val corePoolSize = max(2, min(cpuCount - 1, 8))

        private val maximumPoolSize = corePoolSize

        private val keepAliveSeconds = 5

        private fun handleRejected(r: Runnable, executor: ThreadPoolExecutor) {
            Executors.newCachedThreadPool(Executors.defaultThreadFactory())
        }
    }

    private val rejectedHandler = RejectedExecutionHandler { runnable, executor ->
        handleRejected(
            runnable,
            executor
        )
    }

    /**
     * The deque is unbounded, so queued tasks wait rather than adding threads, and the pool never
     * grows past corePoolSize.
     */
    val threadPoolExecutor =
        ThreadPoolExecutor(
            corePoolSize,
            maximumPoolSize,
            keepAliveSeconds.toLong(),
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            Executors.defaultThreadFactory(),
            rejectedHandler
        ).apply {
            // Lets even core threads end after 5 idle seconds, so an idle pool holds no threads.
            allowCoreThreadTimeOut(true)
        }

    private val cachedExecutor: ExecutorService =
        Executors.newCachedThreadPool(Executors.defaultThreadFactory())

    val mainExecutor: Executor = MainThreadExecutor()

}
