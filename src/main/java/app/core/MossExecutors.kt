/*
 * Shares one bounded background thread pool and a main-thread dispatcher with all callers.
 */
package app.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object MossExecutors {

    /**
     * 获取CPU个数
     */
    private val coreCount = Runtime.getRuntime().availableProcessors()

    /**
     * 核心线程数为CPU个数、2中的最大值
     */
    private val CORE_POOL_SIZE = Math.max(coreCount, 2)

    /**
     * 任务队列长度为1000
     */
    private val CAPACITY = 1000


    /**
     * 异步线程池
     */
    val executor: ExecutorService = createExecutor()

    val dispatcher = MainThreadExecutor()

    /**
     * 生成默认的线程池实例
     */
    private fun createExecutor(): ExecutorService {
        // With 4 CPUs the pool keeps 4 core threads and adds a fifth only once 1000 tasks are
        // queued, and that extra thread ends after 30 idle seconds. When the queue is full and
        // every thread is busy, DiscardOldestPolicy drops the oldest queued task to admit the new
        // one.
        return ThreadPoolExecutor(
            CORE_POOL_SIZE,
            CORE_POOL_SIZE + 1,
            30, TimeUnit.SECONDS,
            LinkedBlockingQueue(CAPACITY),
            MossThreadFactory(),
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    /**
     * 自定义线程命名工厂
     */
    class MossThreadFactory : ThreadFactory {
        private val threadCounter = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "MossExecutor #" + threadCounter.getAndIncrement())
        }
    }
}
