/*
 * Runnable that carries pool index, thread id and daemon flag and builds a thread label.
 */
package app.core

class NamedPoolRunnable(
    val poolIndex: Int,
    poolName: String,
    val threadId: Int,
    runnable: Runnable,
    val isDaemon: Boolean
) : MonitoredRunnable(runnable, poolName) {



    fun applyConfig(config: PoolConfig) {
        priority = config.poolSize
        threadCount = config.queueSize
    }

    fun describeThread(): String {
        // Example: poolName "io", poolIndex 2, threadId 5 gives "io(2)-bthread-5".
        return "${poolName}(${poolIndex})-bthread-${threadId}"
    }
}
