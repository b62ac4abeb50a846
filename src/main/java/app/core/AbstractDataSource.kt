/*
 * Holds the state of one asynchronous load: a result, a failure cause, a progress value and a
 * closed flag, all read and written under the instance monitor, plus a concurrent queue of
 * subscriber/executor pairs. Producers call updateResult, updateProgress or fail. Each one first
 * changes state under the lock and, only if that change is accepted, notifies every queued
 * subscriber through that subscriber's executor. The state moves once from IN_PROGRESS to SUCCESS
 * or FAILURE, and later updates are refused. close ends the source, hands any held result to
 * releaseResult, sends cancellation if loading had not finished, and then drops all subscribers.
 */
package app.core

import androidx.annotation.GuardedBy
import androidx.annotation.RestrictTo
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.facebook.common.executors.UiThreadImmediateExecutorService
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

@RestrictTo(RestrictTo.Scope.LIBRARY)
abstract class AbstractDataSource<T>(private val identityId: String) : ImageDataSource<T> {
    @GuardedBy("this")
    private var closed = false

    @GuardedBy("this")
    private var state = State.IN_PROGRESS

    @GuardedBy("this")
    private var result: T? = null

    @GuardedBy("this")
    private var failureCause: Throwable? = null

    @GuardedBy("this")
    private var progress = 0f
    /**
     * Entries are added only while the source is open and IN_PROGRESS. Notification iterates this
     * queue outside the monitor, which the concurrent queue allows.
     */
    private val subscribers: ConcurrentLinkedQueue<Pair<ImageDataSubscriber<T>, Executor>> =
        ConcurrentLinkedQueue<Pair<ImageDataSubscriber<T>, Executor>>()

    @Synchronized
    override fun getResult(): T? {
        return result
    }

    @Synchronized
    override fun getFailureCause(): Throwable? {
        return failureCause
    }

    @Synchronized
    override fun getProgress(): Float {
        return progress
    }

    override fun getIdentityId(): String {
        return identityId
    }

    /** Used to check if the data source has been closed.  */
    @Synchronized
    override fun isClosed(): Boolean {
        return closed
    }

    /** Used to check if the data source has finished loading or errored.  */
    @Synchronized
    override fun isFinished(): Boolean {
        return state != State.IN_PROGRESS
    }

    @Synchronized
    override fun hasFailed(): Boolean {
        return state == State.FAILURE
    }

    @Synchronized
    override fun hasResult(): Boolean {
        return result != null
    }

    /** Called with a result that is replaced or dropped, so subclasses can release it. */
    protected open fun releaseResult(result: T?) {
    }

    abstract fun getLogTag(): String

    /**
     * Returns false on any call after the first. Example: closing while IN_PROGRESS sends
     * onCancellation to each subscriber (failed=false, isCancellation=true), while closing after
     * SUCCESS or FAILURE notifies nobody.
     */
    override fun close(): Boolean {
        ImageLogger.info(getLogTag(), "{" + identityId + "} data source close")
        var result: T? = null
        synchronized(this) {
            if (closed) {
                return false
            }
            closed = true
            // The result is detached under the lock but released after it, so releaseResult runs
            // outside the monitor.
            result = this.result
            this.result = null
        }
        if (result != null) {
            releaseResult(result)
        }
        if (!isFinished()) {
            notifySubscribers()
        }
        // Subscribers are cleared only after notification. Because closed is already true,
        // subscribe returns early, so no entry can be added afterwards.
        synchronized(this) {
            subscribers.clear()
        }
        return true
    }

    private fun notifySubscriber(
        subscriber: ImageDataSubscriber<T>,
        executor: Executor,
        failed: Boolean,
        isCancellation: Boolean,
    ) {
        // The flags are computed before execute, so the callback reflects state at notification
        // time, not at the moment the runnable runs.
        executor.execute(Runnable { dispatchResult<T>(failed, subscriber, this, isCancellation) })
    }

    private fun notifySubscribers() {
        val failed = hasFailed()
        val isCancellation = isClosedButNotFinished()
        for (entry: Pair<ImageDataSubscriber<T>, Executor> in this.subscribers) {
            notifySubscriber(entry.first, entry.second, failed, isCancellation)
        }
    }

    private fun notifyProgressUpdates() {
        for (entry: Pair<ImageDataSubscriber<T>, Executor> in this.subscribers) {
            entry.second.execute(Runnable { dispatchProgressUpdate<T>(entry.first, this) })
        }
    }

    @Synchronized
    private fun isClosedButNotFinished(): Boolean {
        return isClosed() && !isFinished()
    }

    @Synchronized
    private fun markFailed(throwable: Throwable): Boolean {
        // The first terminal change wins: after SUCCESS, an earlier FAILURE or close, this returns
        // false and leaves failureCause unchanged.
        if (this.closed || state != State.IN_PROGRESS) {
            return false
        }
        state = State.FAILURE
        failureCause = throwable
        return true
    }

    fun fail(throwable: Throwable): Boolean {
        val changed = markFailed(throwable)
        if (changed) {
            notifySubscribers()
        }
        return changed
    }

    @Synchronized
    private fun markProgress(progress: Float): Boolean {
        // Progress may only stay equal or grow. After 0.5, a call with 0.3 returns false and sends
        // nothing, while 0.5 again is accepted and notifies again.
        if (this.closed || state != State.IN_PROGRESS || progress < this.progress) {
            return false
        }
        this.progress = progress
        return true
    }

    fun updateProgress(progress: Float): Boolean {
        val changed = markProgress(progress)
        if (changed) {
            notifyProgressUpdates()
        }
        return changed
    }

    private fun markResult(result: T?, isLast: Boolean): Boolean {
        var previous: T? = null
        synchronized(this) {
            if (this.closed || state != State.IN_PROGRESS) {
                return false
            }
            // With isLast false the state stays IN_PROGRESS, so later results can replace this
            // one; isLast true moves it to SUCCESS.
            if (isLast) {
                state = State.SUCCESS
            }
            previous = this.result
            // Example: while holding A, a call with B stores B and releases A. A call with the
            // same instance A stores nothing and releases nothing, so the current result is not
            // released.
            if (this.result !== result) {
                this.result = result
            } else {
                previous = null
            }
        }
        if (previous != null) {
            releaseResult(previous)
        }
        return true
    }

    fun updateResult(result: T?, isLast: Boolean): Boolean {
        val changed = markResult(result, isLast)
        if (changed) {
            notifySubscribers()
        }
        return changed
    }

    override fun subscribe(subscriber: ImageDataSubscriber<T>) {
        // With no executor given, callbacks go through Fresco's UiThreadImmediateExecutorService.
        subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
    }

    override fun subscribe(
        subscriber: ImageDataSubscriber<T>,
        executor: Executor,
    ) {
        val immediateFailed: Boolean
        synchronized(this) {
            if (this.closed) {
                return
            }
            if (state == State.IN_PROGRESS) {
                subscribers.add(Pair<ImageDataSubscriber<T>, Executor>(subscriber, executor))
            }
            // A subscriber that arrives after a terminal state is not queued but still gets one
            // callback at once. One that arrives while an intermediate result exists is both
            // queued and notified at once.
            immediateFailed = hasResult() || isFinished() || isClosedButNotFinished()
        }
        if (immediateFailed) {
            notifySubscriber(subscriber, executor, hasFailed(), isClosedButNotFinished())
        }
    }

    private enum class State {
        IN_PROGRESS,
        SUCCESS,
        FAILURE,
    }

    companion object {
        private fun <T> dispatchProgressUpdate(
            subscriber: ImageDataSubscriber<T>,
            dataSource: AbstractDataSource<T>,
        ) {
            subscriber.onProgressUpdate(dataSource)
        }

        private fun <T> dispatchResult(
            failed: Boolean,
            subscriber: ImageDataSubscriber<T>,
            dataSource: AbstractDataSource<T>,
            isCancellation: Boolean,
        ) {
            // The order of checks picks the callback: failed wins over isCancellation, which wins
            // over a plain result.
            if (failed) {
                subscriber.onFailure(dataSource)
            } else if (isCancellation) {
                subscriber.onCancellation(dataSource)
            } else {
                subscriber.onResult(dataSource)
            }
        }
    }
}
