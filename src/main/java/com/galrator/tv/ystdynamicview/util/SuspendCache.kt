/*
 * Runs a suspend function and shares its outcome with every caller of await. Callers are
 * serialized by a mutex, a success is kept for good, and a failure causes a fresh run on later
 * calls until the retries are used up.
 */
package com.galrator.tv.ystdynamicview.util

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.Volatile
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 缓存挂起函数的结果，失败时最多重新执行 retryLimit 次
 */
class SuspendCache<T>(
    private val retryLimit: Int = 0,
    val suspendFunctionToCache: suspend () -> T
) {
    private val mutex = Mutex()
    private val attemptCount = AtomicInteger(0)

    @Volatile
    var result: Result<T>? = null
        private set
    private var job: Job? = null

    suspend fun await(): T = mutex.withLock {
        // The first run leaves attemptCount alone, so with a retryLimit of 2 the function runs at
        // most three times. After that, the stored failure is rethrown.
        if (result == null || (!result!!.isSuccess && attemptCount.getAndIncrement() < retryLimit)) {
            var taskInProgress = job
            // A caller cancelled during join leaves its job running in GlobalScope. An unfinished
            // job is therefore joined rather than launched again.
            if (taskInProgress == null || taskInProgress.isCompleted) {
                taskInProgress = GlobalScope.launch {
                    result = runCatching { suspendFunctionToCache() }
                }
                job = taskInProgress
            }
            taskInProgress.join()
        }
        result!!.getOrThrow()
    }
}
