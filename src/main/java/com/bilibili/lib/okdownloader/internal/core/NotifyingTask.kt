/*
 * Wraps a delegate download task, forwarding every task member not overridden here to it, and
 * turns its lifecycle events into integer states that are posted as listener callbacks on a
 * dispatcher. The constructor hooks the delegate's progress and completion callbacks, and an
 * action posted to an ActionDispatcher, into dispatchState. dispatchState records the latest state
 * and queues a Runnable notifier over the shared listener set. execute, pause, resume and cancel
 * share one started flag: only the first caller does the full work, and later calls return early
 * or report error code 605. enqueue either adds the task to DownloadPool or merges its listeners
 * into tasks already queued under the same key.
 */
package com.bilibili.lib.okdownloader.internal.core

import android.text.TextUtils
import androidx.annotation.RestrictTo
import app.core.ActionDispatcher
import app.core.Md5Utils3
import app.core.DownloadListener
import app.core.DownloadTask3
import com.bilibili.lib.okdownloader.FileCleaner
import app.core.ListenerOwner
import app.core.NetworkNotAllowedException
import app.core.PausedException
import app.core.Result2
import app.core.TaskCancelException
import com.bilibili.lib.okdownloader.Dispatcher2
import com.bilibili.lib.okdownloader.internal.reporter.TaskReporter
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.internal.http2.StreamResetException

/**
 * The CopyOnWriteArraySet lets notifiers iterate listeners on the dispatcher while other threads
 * add to the set, without a ConcurrentModificationException.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class NotifyingTask<T : TaskSpec>(
    private val delegate: DownloadTask3<T>,
    override val listeners: CopyOnWriteArraySet<DownloadListener>,
    private val dispatcher: Dispatcher2
) : DownloadTask3<T> by delegate, ListenerOwner {

    /**
     * Starts at 9, which no branch of dispatchState handles, so getState returns 9 until the first
     * dispatch.
     */
    private val state = AtomicInteger(9)
    /**
     * Set by the first of execute, pause, resume or cancel through getAndSet; enqueue only reads
     * it.
     */
    private val started = AtomicBoolean(false)

    /**
     * Progress from the delegate becomes state 2 carrying its speed, completion becomes state 6,
     * and the action posted to an ActionDispatcher becomes state 4.
     */
    init {
        delegate.onProgress { _, speed ->
            dispatchState(2, speed = speed)
        }

        delegate.onComplete {
            dispatchState(6)
        }

        if (delegate is ActionDispatcher) {
            delegate.post { dispatchState(4) }
        }
    }

    /**
     * Reads pendingCount when the delegate is an ActionDispatcher and is 0 otherwise; the value
     * goes to TaskReporter and HttpCodeNotifier.
     */
    private val httpCode: Int
        get() = (delegate as? ActionDispatcher)?.pendingCount ?: 0

    /**
     * The checks run in order. A non-empty file with an md5 set decides by the hash alone, so a
     * mismatch returns false even if the sizes match. Without an md5, a file with totalSize 1000
     * and existingLength 1000 counts as downloaded. Failing both, an existing file counts only
     * when isRejectedWhenFileExists is set.
     */
    private fun isDownloaded(): Boolean {
        val target = delegate.spec
        if (target.targetFile.exists() && target.targetFile.length() != 0L && !TextUtils.isEmpty(target.md5)) {
            return target.md5.equals(Md5Utils3.fileMd5(target.targetFile))
        }
        if (target.targetFile.exists() && target.targetFile.length() != 0L && target.totalSize > 0 &&
            target.existingLength == target.totalSize
        ) {
            return true
        }
        return target.targetFile.exists() && target.isRejectedWhenFileExists
    }

    // Stores the new state and notifies the listeners of it on the dispatcher.
    private fun dispatchState(
        state: Int,
        errorCodes: List<Int>? = null,
        speed: Long = 0,
        @Suppress("UNUSED_PARAMETER") httpCodes: List<Int>? = null,
        @Suppress("UNUSED_PARAMETER") throwable: Throwable? = null
    ) {
        // The state is stored before the notifier is queued, so a notifier running later sees this
        // state or a newer one through getState.
        this.state.getAndSet(state)
        // Each value from 0 to 8 queues one notifier; any other value is only stored. errorCodes
        // reaches only state 7 and speed only state 2.
        when (state) {
            0 -> {
                listeners?.also {
                    downloader.execute(PendingNotifier(it, this))
                }
            }
            1 -> {
                listeners?.also {
                    downloader.execute(StartNotifier(it, this))
                }
            }
            2 -> {
                listeners?.also {
                    downloader.execute(ProgressNotifier(it, this, speed))
                }
            }
            3 -> {
                listeners?.also {
                    downloader.execute(ChunkNotifier(it, this))
                }
            }
            4 -> {
                listeners?.also {
                    downloader.execute(HttpCodeNotifier(it, this))
                }
            }
            5 -> {
                listeners?.also {
                    downloader.execute(FileNotifier(it, this))
                }
            }
            6 -> {
                listeners?.also {
                    downloader.execute(CompleteNotifier(it, this))
                }
            }
            7 -> {
                listeners?.also {
                    downloader.execute(ErrorNotifier(it, this, errorCodes))
                }
            }
            8 -> {
                listeners?.also {
                    downloader.execute(CancelNotifier(it, this))
                }
            }
        }
    }

    /**
     * The delegate resumes on every call, but only a first call reports state 3 and removes the
     * task from the pool asynchronously.
     */
    override fun resume() {
        delegate.resume()
        if (started.getAndSet(true)) return
        dispatchState(3)
        downloader.execute { DownloadPool.downloadPool.removeTask(this) }
    }

    override fun cancel() {
        delegate.cancel()
        if (started.getAndSet(true)) return
        // The source file is deleted before listeners hear of the cancel, and only on the first
        // guarded call.
        FileCleaner.delete(delegate.spec.sourceFile)
        dispatchState(8)
        downloader.execute { DownloadPool.downloadPool.removeTask(this) }
    }

    override fun execute(): Result2<Boolean> {
        // A repeated execute, or one after pause, resume or cancel, adds 605 to the allowed codes
        // and returns an error without running the delegate.
        if (started.getAndSet(true)) {
            delegate.taskInfo.allowCode(605)
            return Result2.findError(
                errorCodes = delegate.taskInfo.allowedCodes.toList(),
                httpCodes = delegate.taskInfo.blockedCodes.toList()
            )
        }
        // An already downloaded target reports state 5 and succeeds without running the delegate
        // or calling TaskReporter.
        if (isDownloaded()) {
            dispatchState(5)
            return Result2.success(true)
        }
        dispatchState(1)
        // A failure is rebuilt from its throwable and the allowed codes; a success passes through
        // unchanged.
        val result = delegate.execute().run {
            if (isFailure) {
                Result2.findError(findThrowable(), delegate.taskInfo.allowedCodes.toList())
            } else {
                this
            }
        }

        if (result is Result2.Success) {
            dispatchState(5)
            TaskReporter.getInstance().trackResult(true, delegate.spec, httpCode)
        } else if (result is Result2.Error) {
            // A cancel maps to state 8 and a pause to state 3, and neither is reported to
            // TaskReporter; every other error becomes state 7 and goes to reportFailure.
            when (result.value) {
                is TaskCancelException -> dispatchState(8)
                is PausedException -> dispatchState(3)
                else -> {
                    dispatchState(7, result.errorCodes, httpCodes = result.httpCodes,
                        throwable = result.throwable)
                    reportFailure(result)
                }
            }
        }

        return result
    }

    /**
     * Stream resets and network-not-allowed errors are dropped here; all other errors are tracked
     * with their codes and throwable.
     */
    private fun reportFailure(result: Result2.Error<Boolean>) {
        when (result.value) {
            is StreamResetException,
            is NetworkNotAllowedException -> return
            else -> TaskReporter.getInstance().trackResult(
                false, delegate.spec, httpCode, result.errorCodes, result.httpCodes,
                result.findThrowable()
            )
        }
    }

    override fun enqueue() {
        // The tracker is told before the started check, so a rejected enqueue is still tracked.
        tracker?.trackTaskAdded(taskKey, delegate.spec)
        // Once started, enqueue reports error 605 and leaves the pool unchanged.
        if (started.get()) {
            dispatchState(7, listOf(605))
            return
        }
        // When the pool's enqueue returns false, this task's listeners are merged into same-key
        // tasks, and this task dispatches no state.
        if (DownloadPool.downloadPool.enqueue(this)) {
            dispatchState(0)
        } else {
            DownloadPool.downloadPool.findTasksById(taskKey).forEach {
                if (it is NotifyingTask<*>) {
                    it.addListeners(listeners)
                }
            }
        }
    }

    /**
     * Mirrors resume: the delegate pauses on every call, and only a first call reports state 3 and
     * removes the task from the pool.
     */
    override fun pause() {
        delegate.pause()
        if (started.getAndSet(true)) return
        dispatchState(3)
        downloader.execute { DownloadPool.downloadPool.removeTask(this) }
    }

    /**
     * Returns the last dispatched state, or 9 before any dispatch.
     */
    fun getState(): Int {
        return state.get()
    }

    internal class StartNotifier internal constructor(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>
    ) : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onDownloadResumed(task.taskId)
            }
        }

    }

    internal class FileNotifier internal constructor(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>
    ) : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onTaskCreated(task.taskId, task.spec.dir, task.spec.fileName)
            }
        }

    }

    internal class CompleteNotifier internal constructor(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>
    ) : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onDownloadPaused(task.taskId)
            }
        }

    }

    internal class CancelNotifier internal constructor(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>
    ) : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onDownloadFinished(task.taskId)
            }
        }

    }

    internal class PendingNotifier internal constructor(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>
    ) : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onDownloadCancelled(task.taskId)
            }
        }
    }

    /**
     * errorCodes are captured when the state is dispatched, while the sizes are read from the spec
     * when the notifier runs.
     */
    internal class ErrorNotifier internal constructor(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>,
        private val errorCodes: List<Int>?
    ) : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onDownloadFailed(
                    task.taskId,
                    errorCodes,
                    task.spec.resolvedSize,
                    task.spec.existingLength
                )
            }
        }
    }

    internal class HttpCodeNotifier internal constructor(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>
    ) : Runnable {
        override fun run() {
            for (listener in listeners) {
                listener.onRetry(task.taskId, task.httpCode)
            }
        }
    }

    /**
     * Every notifier and every pool removal in this class runs through the dispatcher given to the
     * constructor.
     */
    override val downloader: Dispatcher2
        get() = dispatcher

    /**
     * Sizes are read from the spec when the dispatcher runs this notifier, not when it is queued.
     */
    internal class ChunkNotifier(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>
    ) : Runnable {

        override fun run() {
            for (listener in listeners) {
                listener.onDownloadProgress(
                    task.taskId,
                    task.spec.resolvedSize,
                    task.spec.existingLength
                )
            }
        }
    }

    internal class ProgressNotifier(
        private val listeners: Collection<DownloadListener>,
        private val task: NotifyingTask<*>,
        private val speed: Long
    ) : Runnable {

        override fun run() {
            for (listener in listeners) {
                listener.onSpeedUpdate(
                    task.taskId,
                    speed,
                    task.spec.resolvedSize,
                    task.spec.existingLength,
                    (if (task.spec.totalSize > 0) task.spec.totalSize else task.spec.downloaded).let {
                        // The percentage uses totalSize when positive and falls back to
                        // downloaded. For example, totalSize 2000 with existingLength 500 gives
                        // 25, and a non-positive divisor gives 0, which avoids dividing by zero.
                        if (it <= 0) 0
                        else (task.spec.existingLength * 100 / it).toInt()
                    }
                )
            }
        }
    }

    /**
     * Re-dispatching the current state queues a notifier for the whole set, so existing listeners
     * get that callback again. A state of 2 is resent with speed 0 and a state of 7 with null
     * error codes, and a state of 9 sends nothing.
     */
    fun addListeners(listeners: Collection<DownloadListener>) {
        ListenerOwner.ListenerHelper.appendListeners(this, listeners)
        dispatchState(state = this.state.get())
    }
}
