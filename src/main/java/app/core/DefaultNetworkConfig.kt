package app.core

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The network setup used when none is given: the system DNS and two shared pools, one for
 * requests (4 threads) and one for background work (2 threads); idle threads end after 30 s.
 */
open class DefaultNetworkConfig : NetworkConfig {

    override val networkExecutor: ThreadPoolExecutor
        get() = NETWORK

    override val backgroundExecutor: ThreadPoolExecutor
        get() = BACKGROUND

    private companion object {
        val NETWORK by lazy { pool("net-config", 4) }
        val BACKGROUND by lazy { pool("net-config-bg", 2) }

        fun pool(name: String, size: Int): ThreadPoolExecutor {
            val count = AtomicInteger(1)
            val factory = ThreadFactory { r -> Thread(r, "$name-${count.getAndIncrement()}") }
            return ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory).apply {
                allowCoreThreadTimeOut(true)
            }
        }
    }
}
