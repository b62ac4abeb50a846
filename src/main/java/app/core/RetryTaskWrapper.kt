/*
 * Wraps a download task with retries. execute runs the inner task in a loop until it succeeds,
 * retries run out, or the task is canceled or paused. Before each repeat it sleeps three seconds
 * and runs an optional pre-retry action. State queries and controls are forwarded to the inner
 * task, while enqueue and removal register this wrapper itself with the download pool. A final
 * failure is rebuilt with the task's allowed and blocked codes.
 */
package app.core

import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

class RetryTaskWrapper<T : TaskSpec> constructor(
    private val task: DownloadTask3<T>
) : ActionDispatcher, DownloadTask3<T> {
    /**
     * Number of retries used so far, exposed as pendingCount; nothing here resets it, so a later
     * execute call starts from the count already used.
     */
    private var retryCount: Int = 0
    /**
     * Set by post and run before each retry; each later post call replaces the earlier action.
     */
    private var beforeRetry: (() -> Unit)? = null
    private fun tryIncrementRetry(): Boolean {
        // With maxRetry 2, for example, the counter goes 0 to 1 and then 1 to 2; at 2 the check 3
        // <= 2 fails, so there are at most three attempts in all.
        val canRetry = retryCount + 1 <= maxRetryCount
        if (canRetry) {
            retryCount += 1
        }
        return canRetry
    }

    private fun trySleep() {
        try {
            // An interruption is only logged, so the retry goes ahead at once.
            Thread.sleep(3000L)
        } catch (e: InterruptedException) {
            DownloadLogger.getInstance().warn("RetryTaskWrapper", "trySleep ex = $e")
        }
    }

    val maxRetryCount: Int
        get() = spec.maxRetry

    override fun onComplete(action: () -> Unit) {
        task.onComplete(action)
    }

    override val spec: T get() = task.spec

    override fun onProgress(action: (Int, Long) -> Unit) {
        task.onProgress(action)
    }

    override fun compareTo(other: DownloadTask3<*>): Int = task.compareTo(other)

    override val failure: DownloadCallback? get() = task.failure

    override val tracker: com.bilibili.lib.okdownloader.internal.trackers.TaskTracker? get() = task.tracker

    override val taskKey: String get() = task.taskKey

    override val priority2: Int get() = task.priority2

    override fun getTaskId(): String = task.taskId

    override val taskInfo: CodeFilter get() = task.taskInfo

    override fun isWaiting(): Boolean = task.isWaiting

    override fun getPriority(): Int = task.priority

    override fun enqueue() {
        // Enqueues the wrapper rather than the inner task, so the pool runs the retry loop.
        com.bilibili.lib.okdownloader.internal.core.DownloadPool.getInstance().enqueue(this)
    }

    override val isFinished: Boolean
        get() = task.isFinished
    override val isCanceled: Boolean
        get() = task.isCanceled
    override val isPaused: Boolean
        get() = task.isPaused
    override val pendingCount: Int
        get() = retryCount

    override fun cancel() {
        task.cancel()
    }

    override fun pause() {
        task.pause()
    }

    override fun resume() {
        task.resume()
    }

    fun removeFromPool() {
        com.bilibili.lib.okdownloader.internal.core.DownloadPool.getInstance().removeTask(this)
    }

    override fun post(action: () -> Unit) {
        beforeRetry = action
    }

    override fun execute(): Result2<Boolean> {
        var response: Result2<Boolean>
        while (true) {
            // False on the first pass; only later passes log the retry, wait and report it.
            if (retryCount > 0) {
                DownloadLogger.getInstance().error("RetryTaskWrapper", "Download retry：${pendingCount}")
                // A canceled or paused task runs once more without waiting and ends the loop
                if (isCanceled || isPaused) {
                    // The result of this extra run is final even if it fails.
                    response = task.execute()
                    break
                }
                trySleep()
                beforeRetry?.invoke()
                tracker?.trackRetries(spec, pendingCount)
            }
            response = task.execute()
            if (response.isFailure) {
                // A maxRetryCount of zero or less ends the loop after one failed attempt.
                if (maxRetryCount > 0 && tryIncrementRetry()) {
                    // Failed
                    continue
                }
                break
            } else {
                // Succeed
                break
            }
        }
        // Successful responses are returned unchanged; only a failure is rebuilt with the
        // throwable and the code lists.
        if (response.isFailure) {
            DownloadLogger.getInstance().error("RetryTaskWrapper", "Retry ended but still failed!")
            response = Result2.failure(
                response.findThrowable(),
                taskInfo.allowedCodes.toList(),
                taskInfo.blockedCodes.toList()
            )
        }
        return response
    }

    companion object
}
