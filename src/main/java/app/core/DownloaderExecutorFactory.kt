/*
 * Builds two thread pools. Each is fixed at a size from ThreadPoolSizes and has an unbounded
 * queue, so extra tasks wait instead of adding threads. Idle threads exit after ten seconds.
 */
package app.core

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class DownloaderExecutorFactory : ProviderHolder {
    /**
     * Per-instance counters start at 1 and number the thread names of each pool separately.
     */
    private val singleCounter = AtomicInteger(1)
    private val multiCounter = AtomicInteger(1)

    override fun createMultiThreadExecutor(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            ThreadPoolSizes.computePoolSize, ThreadPoolSizes.computePoolSize, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(),
            ThreadFactory { r ->
                Thread(r, "BiliDownloader_Multi_Thread#${multiCounter.getAndIncrement()}")
            }).apply {
            // Without this, the core threads of a fixed-size pool would never time out.
            allowCoreThreadTimeOut(true)
        }
    }

    override fun createSingleThreadExecutor(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            ThreadPoolSizes.ioPoolSize, ThreadPoolSizes.ioPoolSize, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(),
            ThreadFactory { r -> Thread(r, "BiliDownloader_Single_Thread#${singleCounter.getAndIncrement()}") }).apply {
            allowCoreThreadTimeOut(true)
        }
    }
}
