/*
 * Runs resolve entries, each a set of tasks, on a thread pool and routes task messages back
 * through a looper-bound handler. resolve and resolveSync give each entry a new id, keep at most
 * one primary entry in its own field and all others in a concurrent map, then schedule every task
 * that is already ready. MediaResolveHandler schedules dependent tasks as their dependencies
 * succeed, forwards start, progress, success and error to the owning entry, and drops the entry
 * once it reports completion. After stop, resolve calls do nothing until start is called again.
 */
package app.core

import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.thread.BThreadPoolExecutor
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.biliplayerv2.service.resolve.ResolveEntry
import tv.danmaku.biliplayerv2.service.resolve.ResolveHandler
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * looper decides where task messages and entry notifications are handled; threadPool runs the
 * tasks themselves.
 */
class MediaResolveManager(looper: Looper, private val threadPool: BThreadPoolExecutor) {
    /**
     * While true, resolve and resolveSync return an empty string without registering or running
     * anything.
     */
    private var stopped = false
    /**
     * Non-primary entries keyed by id; cancel leaves them here, and only the handler removes them
     * once they report completion.
     */
    private val entries = ConcurrentHashMap<String, ResolveEntry>()
    /**
     * A new primary entry cancels and replaces this one, and the handler clears it on completion;
     * writes happen under this instance's monitor.
     */
    private var primaryEntry: ResolveEntry? = null
    /**
     * The handler holds the manager weakly, so queued messages do not keep it reachable.
     */
    private val handler = MediaResolveHandler(WeakReference(this), looper)

    companion object {
        private const val TAG = "MediaResolveManager"
        private const val MSG_START = 1
        private const val MSG_ERROR = 2
        private const val MSG_SUCCEED = 3
        private const val MSG_PROGRESS = 4
        private const val MSG_CHECK = 5
        // Shared by all manager instances, so ids stay distinct across instances until the counter
        // wraps.
        private val sequenceCounter = AtomicInteger(1)
    }

    // 生成自增的入口id
    private fun nextEntryId(): String {
        var current: Int
        var next: Int
        // Retries if another thread moved the counter between get and compareAndSet; it returns
        // the value read and stores its successor, so the first id is "1", and after 0xFFFFFF is
        // handed out the counter goes back to 1.
        do {
            current = sequenceCounter.get()
            next = current + 1
            if (next > 0xFFFFFF) { // 超过0xFFFFFF后从1开始
                next = 1
            }
        } while (!sequenceCounter.compareAndSet(current, next))
        return current.toString()
    }

    /**
     * 调起线程池
     * */
    private fun schedule(task: Task<*, *>) {
        PlayerLog.d(TAG, "schedule task: ${task.description}")
        // A task offered to a stopped pool is dropped with a log line; schedule reports nothing to
        // the entry.
        if (threadPool.isShutdown || threadPool.isTerminated) {
            PlayerLog.i(TAG, "can not run task, executor is shut down!")
            return
        }
        try {
            threadPool.execute { runTask(task) }
        } catch (e: RejectedExecutionException) {
            PlayerLog.w(TAG, "executor is shut down when execute task!!!")
        }
    }

    /**
     * 运行任务
     * */
    private fun runTask(task: Task<*, *>) {
        // A task can complete between being scheduled and running on the pool thread; it is then
        // skipped.
        if (task.isCompleted) {
            PlayerLog.i(TAG, "task isCompleted, why? should be canceled")
            return
        }
        PlayerLog.i(TAG, "start run task: ${task.description}")
        task.run()
    }

    /**
     * 取消解析
     * @param entryId 解析入口id
     * */
    fun cancel(entryId: String) {
        PlayerLog.d(TAG, "cancel resolve entry...")

        // The primary entry is matched first; cancel only flags an entry and never removes it from
        // storage.
        if (TextUtils.equals(entryId, primaryEntry?.id)) {
            primaryEntry?.cancel()
            PlayerLog.i(TAG, "primary resolve entry: ${primaryEntry?.description} canceled")
            return
        }

        val entry = entries[entryId]
        if (entry == null) {
            PlayerLog.d(TAG, "could not found a entry for id: $entryId")
            return
        }

        entry.cancel()
        PlayerLog.i(TAG, "cancel entry: $entry")
    }

    /**
     * Starts an entry asynchronously and returns its id for cancel, or an empty string when
     * stopped; tasks that are not ready yet get scheduled later by the handler, after a dependency
     * succeeds or a check message arrives.
     */
    fun resolve(entry: ResolveEntry): String {
        if (stopped) {
            PlayerLog.i(TAG, "service is stopped")
            return ""
        }
        val id = nextEntryId()
        // The id is set before storing because the map key is entry.id.
        entry.id = id
        PlayerLog.i(TAG, "start resolve: ${entry.description}")
        if (entry.isPrimary) {
            PlayerLog.w(TAG, "primary entry changed: old = $primaryEntry, new = $entry")
            // Only one primary entry is live: the previous one is canceled and replaced, and
            // neither is put in the map.
            primaryEntry?.cancel()
            synchronized(this) { primaryEntry = entry }
        } else {
            entries[entry.id] = entry
        }
        entry.tasks.forEach { task ->
            task.handler = handler
            if (task.isReady) {
                schedule(task)
            }
        }
        return id
    }

    /**
     * 同步解析
     * */
    fun resolveSync(entry: ResolveEntry, timeout: Long): String {
        if (stopped) {
            PlayerLog.i(TAG, "service is stopped")
            return ""
        }
        val id = nextEntryId()
        entry.id = id
        PlayerLog.i(TAG, "start resolve sync: ${entry.description}")
        if (entry.isPrimary) {
            PlayerLog.w(TAG, "primary entry changed: old = $primaryEntry, new = $entry")
            primaryEntry?.cancel()
            synchronized(this) { primaryEntry = entry }
        } else {
            entries[entry.id] = entry
        }
        if (timeout > 0) {
            HandlerThreads.postDelayed(
                0,
                entry.resolveTimeoutRunnable,
                timeout
            )
        }
        // Reset before any task is scheduled, so a wake flag that a fast task sets is not
        // overwritten afterwards.
        entry.shouldWake = false
        entry.isSync = true
        entry.tasks.forEach { task ->
            task.handler = handler
            if (task.isReady) {
                schedule(task)
            }
        }
        synchronized(entry.syncLocker) {
            // The flag is rechecked after each wait, so a spurious wakeup does not return early;
            // whoever sets shouldWake must also notify on syncLocker.
            while (!entry.shouldWake) {
                (entry.syncLocker as Object).wait()
            }
        }
        return id
    }

    fun start() {
        PlayerLog.d(TAG, "MediaResolveManager start...")
        stopped = false
    }

    fun stop() {
        PlayerLog.d(TAG, "MediaResolveManager stop...")
        stopped = true
        // 清理待执行消息
        handler.removeMessages(MSG_ERROR)
        handler.removeMessages(MSG_START)
        handler.removeMessages(MSG_SUCCEED)
        primaryEntry?.cancel()
        // Canceled entries stay in the map until the handler sees them completed.
        entries.values.forEach { entry -> entry.cancel() }
    }

    /**
     * Handles every task message on the manager's looper and is the only place where completed
     * entries are removed or the primary is cleared.
     */
    class MediaResolveHandler(
        private val manager: WeakReference<MediaResolveManager>,
        looper: Looper
    ) : ResolveHandler(looper) {

        override fun handleMessage(msg: Message) {
            // 检查消息
            val task = msg.obj as? Task<*, *> ?: return
            // Messages are ignored if obj is not a Task or if the manager has been garbage
            // collected.
            val self = manager.get() ?: return
            // 获取任务所属的入口实例
            val entry = if (TextUtils.equals(task.entryId, self.primaryEntry?.id)) {
                self.primaryEntry
            } else {
                self.entries[task.entryId]
            }
            // 检查entry是否存在
            if (entry == null) {
                PlayerLog.w(
                    TAG,
                    "may be this entry is canceled, could not find a entry for id = ${task.entryId}, abort!!!"
                )
                return
            }
            // For a canceled entry the message type is ignored, and each unfinished task reports
            // cancellation instead.
            if (entry.isCanceled) {
                // entry已取消，通知取消
                if (!task.isCompleted) {
                    entry.notifyCanceled(task)
                }
            } else {
                // 处理任务消息
                when (msg.what) {
                    MSG_START -> {
                        // 任务开始运行
                        entry.playerResolveListener?.onStart(task)
                    }
                    MSG_PROGRESS -> {
                        // 任务进度回调
                        entry.notifyProgress(task)
                    }
                    MSG_CHECK -> {
                        // 重新调度任务
                        self.schedule(task)
                    }
                    MSG_SUCCEED -> {
                        // 通知依赖此任务的任务，就绪后调度
                        task.dependencyTasks.forEach { dependency ->
                            dependency.onDependSucceed(task)
                            if (dependency.isReady) {
                                self.schedule(dependency)
                            }
                        }
                        // dependency缓存清理
                        task.dependencyTasks.clear()
                        // 回执给entry
                        entry.notifySucceed(task)
                    }
                    MSG_ERROR -> {
                        // 回执给entry
                        entry.notifyError(task)
                    }
                }
            }
            // 检查是否为最终态
            if (entry.isCompleted) {
                // 检查是否为主入口，如果是也需要置为null
                synchronized(self) {
                    if (entry == self.primaryEntry) {
                        self.primaryEntry = null
                    }
                }
                // 清理入口实例
                self.entries.remove(entry.id)
            }
        }
    }
}
