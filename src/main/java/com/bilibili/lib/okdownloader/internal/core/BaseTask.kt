/*
 * Shared base for download tasks. Pause, cancel and their state checks go to a DownloadWorker
 * controller. The base keeps the progress and completion callbacks that subclasses read, and takes
 * the id and priority from the spec. Subclasses call checkInterrupted between steps to turn a
 * pause or cancel into an exception. When the bytes are in place they call doDownload, which runs
 * the completion action and then the verification callback.
 */
package com.bilibili.lib.okdownloader.internal.core

import app.core.DownloadTask
import app.core.DownloadTask3
import app.core.DownloadWorker
import app.core.PausedException
import app.core.TaskCancelException
import app.core.TaskIdentityLazy
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import com.bilibili.lib.okdownloader.internal.trackers.TaskTracker
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseTask<T : TaskSpec> (private val mController: DownloadWorker = DownloadTask())
    : DownloadTask3<T> {

    private val taskIdLazy = TaskIdentityLazy(this)
    private val stopped = AtomicBoolean(false)
    private var onDownloadLoading: ((Int, Long) -> Unit)? = null
    private var completionAction: (()->Unit)? = null

    companion object {}

    override fun resume() {
        stopped.getAndSet(true)
        pause()
    }

    /**
     * The completion action runs before verification. If onDownloaded throws, spec.sourceFile is
     * deleted when present and the same throwable is rethrown from finally. An error raised by
     * exists or delete is therefore dropped, and the verifier's error is what escapes.
     */
    protected open fun doDownload() {
        completionAction?.invoke()
        try {
            failure?.onDownloaded(spec.targetFile, spec.existingLength)
        } catch (e: Throwable) {
            val file = spec.sourceFile
            try {
                if (file.exists()) {
                    file.delete()
                }
            } finally {
                throw e
            }
        }
    }

    /**
     * Pause is checked before cancel, so a task that is both paused and cancelled raises
     * PausedException.
     */
    protected fun checkInterrupted() {
        if (mController.isPaused) {
            throw PausedException()
        }
        if (mController.isCanceled) {
            throw TaskCancelException()
        }
    }

    /**
     * One TaskTracker per task, created on first read.
     */
    override val tracker: TaskTracker? by lazy { TaskTracker() }

    override fun isWaiting(): Boolean {
        return stopped.get()
    }

    override fun cancel() {
        mController.cancel()
    }

    /**
     * This is the spec's task type, not the priority set on the builder; that value is priority2.
     */
    final override fun getPriority(): Int = spec.taskType

    /**
     * The id is computed once by TaskIdentityLazy and then kept for the task's life.
     */
    final override fun getTaskId(): String {
        return taskIdLazy.value
    }

    override fun enqueue() { DownloadPool.getInstance().enqueue(this) }

    override val isCanceled get() = mController.isCanceled

    // The builder's priority value; getPriority() is the spec's task type.
    override val priority2: Int get() = spec.priority

    // Set by DownloadTask.execute when an attempt has come to its end; a cancelled task is done too.
    @Volatile
    protected var finished = false

    override val isFinished: Boolean get() = finished || isCanceled

    override val isPaused get() = mController.isPaused

    override fun onProgress(onDownloadLoading: (Int, Long) -> Unit) {
        this.onDownloadLoading = onDownloadLoading
    }

    override fun pause() {
        mController.pause()
    }

    override fun onComplete(action: () -> Unit) {
        completionAction = action
    }

    protected val controller : DownloadWorker
        get() = mController

    protected val loadingListener: ((Int, Long) -> Unit)?
        get() = onDownloadLoading
}
