package app.core

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import tv.danmaku.videoplayer.coreV2.thread.NamedThreadFactory

/**
 * A [ThreadPoolExecutor] that uses a [NamedThreadFactory] by default.
 */

class ManagedThreadPool(
    corePoolSize: Int = 0,
    maxPoolSize: Int = 1,
    keepAlive: Long = 60,
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    blockingQueue: BlockingQueue<Runnable> = LinkedBlockingQueue(),
    threadFactory: ThreadFactory = NamedThreadFactory()
) : ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAlive, timeUnit, blockingQueue, threadFactory)
