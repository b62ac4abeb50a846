package app.core

import android.content.Context

/**
 * What DownloadTaskBuilder.build() hands out. It forwards to the current task; a task runs only
 * once, so when the current one has finished, enqueue/execute first build a fresh one with the
 * builder's settings (the progress and completion hooks carry over). Each enqueued task id is
 * recorded against the caller's context, so the lifecycle tracker can lower its priority when
 * that Activity stops.
 */
class RecreatableTask(
    private val context: Context,
    private val factory: () -> DownloadTask2,
    private val lifecycleTracker: ActivityTaskTracker?,
    initial: DownloadTask2
) : DownloadTask2 {

    @Volatile
    private var task: DownloadTask2 = initial
    private var progressAction: ((Int, Long) -> Unit)? = null
    private var completeAction: (() -> Unit)? = null

    private fun current(): DownloadTask2 = synchronized(this) {
        if ((task as? DownloadTask3<*>)?.isFinished == true) {
            task = factory().also { fresh ->
                progressAction?.let { fresh.onProgress(it) }
                completeAction?.let { fresh.onComplete(it) }
            }
        }
        task
    }

    override fun getTaskId(): String = task.taskId

    override fun getPriority(): Int = task.priority

    override fun isWaiting(): Boolean = task.isWaiting

    override fun enqueue() {
        val next = current()
        lifecycleTracker?.addTask(context, next.taskId)
        next.enqueue()
    }

    override fun execute(): Result2<Boolean> = current().execute()

    override fun resume() = task.resume()

    override fun pause() = task.pause()

    override fun cancel() = task.cancel()

    override fun onProgress(onProgress: (Int, Long) -> Unit) {
        progressAction = onProgress
        task.onProgress(onProgress)
    }

    override fun onComplete(onComplete: () -> Unit) {
        completeAction = onComplete
        task.onComplete(onComplete)
    }
}
