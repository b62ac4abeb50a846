/*
 * Creates non-daemon, normal-priority threads named by a prefix plus a counter, in the security
 * manager's thread group when one exists and otherwise in the caller's group.
 */
package tv.danmaku.videoplayer.coreV2.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(name: String = "") : ThreadFactory {

    private var group: ThreadGroup
    private var namePrefix: String

    companion object {
        /**
         * Shared across all instances, so factories "io" then "net" yield io-1, then net-2.
         */
        private val threadNumber = AtomicInteger(1)
    }

    init {
        val securityManager = System.getSecurityManager()
        group = if (securityManager != null) securityManager.getThreadGroup()
        else Thread.currentThread().threadGroup
        namePrefix = if (name.isEmpty()) "NamedThread-" else "$name-"
    }

    override fun newThread(r: Runnable?): Thread? {
        val t: Thread = Thread(
            group, r,
            namePrefix + threadNumber.getAndIncrement(),
            0
        )
        // A new Thread copies daemon status and priority from its creator, so both are reset.
        if (t.isDaemon) t.isDaemon = false
        if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
        return t
    }
}
