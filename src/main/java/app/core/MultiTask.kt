/*
 * Downloads one file as a set of blocks and joins them into the spec's target file. execute checks
 * the spec, reads the size with a HEAD request, splits the spec into blocks, restores finished
 * blocks from their source files, and then either merges at once or enqueues one child task per
 * block on the shared pool. Each child reports back through this class's DownloadListener methods,
 * and stateMap keeps the latest state of each block. Checks over stateMap decide which task-level
 * state notifyState posts to this task's own listeners through the downloader. When the last block
 * reports finished, merge runs, then finish calls doDownload and removes the source files;
 * execute, cancel and pause race on one flag, so only the first of them does its work.
 */
package app.core

import android.os.Build
import android.system.ErrnoException
import android.text.TextUtils
import androidx.annotation.GuardedBy
import com.bilibili.lib.okdownloader.Dispatcher2
import com.bilibili.lib.okdownloader.FileCleaner
import com.bilibili.lib.okdownloader.internal.core.BaseTask
import com.bilibili.lib.okdownloader.internal.core.DownloadClientHolder
import com.bilibili.lib.okdownloader.internal.core.DownloadPool
import com.bilibili.lib.okdownloader.internal.core.NotifyingTask
import com.bilibili.lib.okdownloader.internal.reporter.TaskReporter
import com.bilibili.lib.okdownloader.internal.spec.BlockSpec
import com.bilibili.lib.okdownloader.internal.spec.MultiSpec
import java.io.IOException
import java.net.MalformedURLException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Request
import okhttp3.Response

/**
 * Serves both as the task the pool runs and as the listener of its own block tasks; dispatcher
 * becomes downloader, where every notifier Runnable is posted.
 */
class MultiTask(
    inputData: MultiSpec,
    override val listeners: CopyOnWriteArraySet<DownloadListener>,
    private val downloadVerifier: DownloadCallback,
    dispatcher: Dispatcher2,
) : BaseTask<MultiSpec>(), DownloadListener, ListenerOwner {
    /**
     * Total retries across all blocks: each onRetry adds one, and the count goes into the RETRYING
     * notification and into every trackResult report.
     */
    private val retryCount = AtomicInteger(0)

    override val spec: MultiSpec = inputData

    override val downloader: Dispatcher2 = dispatcher

    /**
     * Guards blockTasks and the existingLength recomputation in onSpeedUpdate.
     */
    private val lock = Any()
    /**
     * Set by the first callback that sees every block finished, so merge is entered at most once
     * from onTaskCreated.
     */
    private val started = AtomicBoolean(false)

    /**
     * Block tasks created so far, kept so that cancel and pause can forward to them; they are only
     * touched inside synchronized(lock).
     */
    @GuardedBy("mLock")
    private val blockTasks = mutableListOf<BlockDownloadTask>()
    /**
     * Latest state per block task id, written by the listener callbacks; each callback scans it to
     * decide whether a task-level state is sent.
     */
    private val stateMap = ConcurrentHashMap<String, Int>()
    /**
     * Last state passed to notifyState, starting at INITIAL, which has no notifier; getState reads
     * it and addListeners replays it.
     */
    private val state = AtomicInteger(Status.INITIAL)
    /**
     * Shared by execute, cancel and pause and read by enqueue; nothing sets it back to false.
     */
    private val executed = AtomicBoolean(false)

    override val taskInfo: CodeFilter = CodeFilter()
    /**
     * Same CodeFilter as taskInfo: allowedCodes become the error codes handed out, and
     * blockedCodes become the history and the httpCodes of the failure report.
     */
    private val reporter: CodeFilter get() = taskInfo

    private val taskId3: String
        get() = taskId

    /**
     * Creates one child per block and enqueues them all on the shared pool; it returns without
     * waiting, and the results arrive through the listener callbacks below.
     */
    private fun startBlocks(blocks: List<BlockSpec>) {
        val notifyingTasks = blocks.map {
            // Each block task shares this task's reporter, so codes it adds show up in
            // getErrorCodes here.
            val task = BlockDownloadTask(taskId3, it, reporter)
            synchronized(lock) {
                blockTasks.add(task)
            }
            // The wrapper gets a fresh listener set holding only this task, so block events reach
            // this class's callbacks and never go straight to the outer listeners.
            val notifyingTask = NotifyingTask(RetryTaskWrapper(task), CopyOnWriteArraySet<DownloadListener>().apply { add(this@MultiTask) }, Dispatcher2.UNCONFINED)
            // Every entry is added before any block is enqueued, so the IDLE values hold back the
            // all-finished check in onTaskCreated until every block reports.
            stateMap[task.taskId] = Status.IDLE
            notifyingTask
        }
        notifyingTasks.forEach { DownloadPool.downloadPool.enqueue(it) }
    }

    /**
     * Sends a blocking HEAD request for url on the calling thread and returns the response, which
     * the caller must close.
     */
    private fun sendHead(url: String): Response? {
        val request: Request
        request = Request.Builder()
            .url(url)
            .head()
            .build()

        // The call is handed to the controller when the controller is a CallListener, so the
        // controller can see the request in flight.
        val call = DownloadClientHolder.okhttpClient2.newCall(request)
        (controller as? CallListener)?.onCallStarted(call)
        return call.execute()
    }

    /**
     * Calls doDownload once the blocks are in the target file; FINISHED is sent only if it returns
     * without throwing, and otherwise the exception type picks the code added before ERROR.
     */
    private fun finish() {
        try {
            doDownload()
            notifyState(Status.FINISHED)
        } catch (e: DownloadException) {
            reporter.allowCode(e.code)
            notifyState(Status.ERROR, getErrorCodes())
            return
        } catch (e: InternalVerifierException) {
            reporter.allowCode(e.code)
            notifyState(Status.ERROR, getErrorCodes())
            return
        } catch (e: VerifierException) {
            reporter.allowCode(Errors.ERROR_VERIFIER_ISNULL)
            notifyState(Status.ERROR, getErrorCodes())
            return
        } catch (e: Throwable) {
            reporter.allowCode(Errors.ERROR_UNKNOWN)
            notifyState(Status.ERROR, getErrorCodes())
            return
        } finally {
            // Source files are removed on every path, success, error or an exception not caught
            // here, because the finally block runs before the returns complete.
            deleteSourceFiles()
        }
    }

    /**
     * Deletes each block's source file if it exists; failed deletes and thrown errors are ignored,
     * so callers never see a failure from here.
     */
    private fun deleteSourceFiles() {
        spec.blocks.forEach {
            val file = it.sourceFile
            try {
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Same as deleteSourceFiles, but for each block's targetFile; merge calls it once the blocks
     * have been used to build the spec's target.
     */
    private fun deleteBlockTargets() {
        spec.blocks.forEach {
            val file = it.targetFile
            try {
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Stores Content-Length from a HEAD response in spec.downloadedBytes. A non-2xx status throws
     * IOException; a missing or empty header throws IllegalArgumentException, and so does a
     * non-numeric one, through the NumberFormatException from toLong, which execute maps to
     * ERROR_IAE.
     */
    private fun fetchFileSize() {
        try {
            val response = sendHead(spec.url) ?: throw IOException()
            // use closes the response on every path, including the throws below.
            response.use {
                if (!it.isSuccessful) {
                    throw IOException()
                }
                val header = it.header("Content-Length")
                if (TextUtils.isEmpty(header)) {
                    throw IllegalArgumentException("Load file size error!")
                }
                spec.downloadedBytes = header!!.toLong()
            }
        } catch (e: IOException) {
            // checkInterrupted runs before the rethrow, so anything it throws takes the place of
            // the IOException in execute's catch branches.
            checkInterrupted()
            throw e
        }
    }

    //合并所有分块到目标文件，完成后校验并通知结果
    private fun merge() {
        // VERIFYING goes out before any file work, so listeners see it even when the merge then
        // fails.
        notifyState(Status.VERIFYING)
        if (spec.blocks.isEmpty()) {
            reporter.allowCode(Errors.ERROR_NO_BLOCKS)
            notifyState(Status.ERROR, getErrorCodes())
            return
        }
        var merging = false
        try {
            //先移动第一个分块到目标文件
            FileUtils3.moveFile(spec.blocks[0].targetFile, spec.targetFile)
            // Example: with one block, merging is false and the block targets are deleted right
            // after the move; with three blocks they stay for mergeBlocks.
            merging = spec.blocks.size > 1
        } catch (e: DownloadException) {
            // The error is sent and merge returns here, so finish and its source-file cleanup are
            // not reached on this path.
            reporter.allowCode(e.code)
            notifyState(Status.ERROR, getErrorCodes())
            return
        } finally {
            // Runs when the move failed or no other block is left to merge; delete errors are ignored.
            if (!merging) deleteBlockTargets()
        }

        //分块数量为 1 时，无需合并
        if (spec.blocks.size == 1) {
            finish()
            return
        }

        //合并所有分块
        val merged = BlockDownloadHelper.mergeBlocks(spec.blocks, spec.targetFile)
        // Block targets are removed whether or not mergeBlocks succeeded.
        deleteBlockTargets()
        if (!merged) {
            // After a failed merge the sources go too, so a later execute finds neither targets
            // nor sources for these blocks.
            deleteSourceFiles()
            reporter.allowCode(Errors.ERROR_MERGE)
            notifyState(Status.ERROR, getErrorCodes())
            return
        }

        finish()
    }

    /**
     * toList copies the reporter's codes, so later codes don't change the list a caller already
     * holds; getErrorHistory does the same for blockedCodes.
     */
    private fun getErrorCodes() : List<Int> {
        return reporter.allowedCodes.toList()
    }

    private fun getErrorHistory() : List<Int> {
        return reporter.blockedCodes.toList()
    }

    /**
     * A block reports here when it is done: it is marked FINISHED, and the method returns while
     * any entry is in another state. Example: blocks a, b and c with a and b FINISHED and c
     * IN_PROGRESS return early; when c finishes, the scan passes, started flips and merge runs on
     * this callback's thread.
     */
    override fun onTaskCreated(taskId: String, dir: String?, name: String?) {
        stateMap[taskId] = Status.FINISHED
        stateMap.entries.forEach {
            if (it.value != Status.FINISHED) {
                return
            }
        }

        if (!started.compareAndSet(false, true)) {
            return
        }
        merge()
    }

    /**
     * Cancels the base task and every block already started; the rest runs only if no execute,
     * pause or earlier cancel has set the flag first.
     */
    override fun cancel() {
        super.cancel()
        synchronized(lock) {
            blockTasks.forEach { it.cancel() }
        }
        if (executed.getAndSet(true)) {
            return
        }
        // Only the spec's own sourceFile is removed here; block files are left as they are.
        FileCleaner.delete(spec.sourceFile)
        notifyState(Status.CANCELLED)

        // Removal from the pool is posted to the downloader instead of being done inline.
        downloader.execute {
            DownloadPool.downloadPool.removeTask(this@MultiTask)
        }
    }

    /**
     * Returns success both when blocks are only enqueued and when merge ran, so the final outcome
     * reaches callers through listener notifications; most failures found here are both sent to
     * listeners and returned with the current codes and history.
     */
    override fun execute(): Result2<Boolean> {
        // Records this thread on the controller before any step can block.
        controller.setWorkerThread(Thread.currentThread())
        // Clears the codes from any earlier run before anything new is added.
        reporter.reset()
        // execute, cancel and pause share this flag; whichever sets it first proceeds and the
        // later calls stop after their super call and after stopping any started blocks. A
        // repeated execute returns a failure without notifying listeners.
        if (executed.getAndSet(true)) {
            reporter.allowCode(Errors.ERROR_EXECUTED)
            return Result2.failure(null, getErrorCodes(), getErrorHistory())
        }
        try {
            // An invalid spec becomes an IllegalArgumentException so that it shares the ERROR_IAE
            // branch below.
            if (spec.isInvalid) {
                throw IllegalArgumentException()
            }
            // A spec that is already complete finishes with no network request and no block files.
            if (spec.isComplete) {
                notifyState(Status.FINISHED)
                return Result2.success(true)
            }
            // The HEAD size is stored in spec.downloadedBytes before splitBlocks is given the
            // spec.
            fetchFileSize()
            checkInterrupted()
            val blocks = BlockDownloadHelper.splitBlocks(spec)
            if (blocks.isEmpty()) {
                reporter.allowCode(Errors.ERROR_NO_BLOCKS)
                notifyState(Status.ERROR, getErrorCodes())
                return Result2.failure(Throwable("Block size is zero!"), getErrorCodes(), getErrorHistory())
            }
            // spec.blocks is replaced rather than appended to, so merge, the delete helpers and
            // onSpeedUpdate all work on exactly this split.
            spec.blocks.clear()
            spec.blocks.addAll(blocks)
            // 目标文件缺失或为空的分块，从源文件恢复
            blocks.filter {
                // A block is restored only when its target is missing or empty and its source is
                // complete; a target that already has bytes is kept.
                val file = it.targetFile
                (!file.exists() || file.length() == 0L) && it.isSourceComplete
            }.forEach {
                try {
                    FileUtils3.moveFile(it.sourceFile, it.targetFile)
                } catch (e: DownloadException) {
                    reporter.allowCode(e.code)
                    notifyState(Status.ERROR, getErrorCodes())
                    // This return leaves execute itself from inside the inline forEach, so the
                    // remaining blocks are skipped.
                    return Result2.failure(null, getErrorCodes(), getErrorHistory())
                }
            }
            // A block counts as done when totalSize is positive and the target's length equals it.
            // Example: totalSize 1000 with a 1000-byte target is done, and a missing target reads
            // as 0 and is not; a block with totalSize 0 never counts, so such a split always goes
            // to startBlocks.
            val allCompleted = blocks.all {
                val file = it.targetFile
                it.totalSize > 0L && (if (file.exists()) file.length() else 0L) == it.totalSize
            }
            if (allCompleted) {
                //合并分段
                spec.existingLength = spec.blocks.sumOf { it.existingLength }
                // This merge bypasses stateMap and the started flag, since no block task was
                // created.
                merge()
                // Success is returned even when merge has already reported an error to listeners.
                return Result2.success(true)
            }
            // Last interruption check before any child task exists.
            checkInterrupted()
            startBlocks(blocks)
            return Result2.success(true)
        } catch (e: TaskCancelException) {
            // Cancel and pause exceptions add no code: they only send CANCELLED or WAITING.
            notifyState(Status.CANCELLED)
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: PausedException) {
            notifyState(Status.WAITING)
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: MalformedURLException) {
            // MalformedURLException is a subclass of IOException, so this branch must stay ahead
            // of the IOException branch to keep code 101.
            Logger7.instance.e(TAG, "ex = $e")
            reporter.allowCode(Errors.ERROR_MALFORMED_URL)
            notifyState(Status.ERROR, getErrorCodes())
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: IllegalArgumentException) {
            // Also catches the NumberFormatException from toLong in fetchFileSize, since it
            // extends IllegalArgumentException.
            Logger7.instance.e(TAG, "ex = $e")
            reporter.allowCode(Errors.ERROR_IAE)
            notifyState(Status.ERROR, getErrorCodes())
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: IOException) {
            Logger7.instance.e(TAG, "ex = $e")
            reporter.allowCode(Errors.ERROR_IOE)
            notifyState(Status.ERROR, getErrorCodes())
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: DownloadException) {
            Logger7.instance.e(TAG, "ex = $e")
            reporter.allowCode(e.code)
            notifyState(Status.ERROR, getErrorCodes())
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: InternalVerifierException) {
            Logger7.instance.e(TAG, "ex = $e")
            reporter.allowCode(e.code)
            notifyState(Status.ERROR, getErrorCodes())
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: VerifierException) {
            Logger7.instance.e(TAG, "ex = $e")
            reporter.allowCode(Errors.ERROR_VERIFIER_ISNULL)
            notifyState(Status.ERROR, getErrorCodes())
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        } catch (e: Throwable) {
            Logger7.instance.e(TAG, "ex = $e")
            // ErrnoException exists only from API 21 on, hence the SDK check; running out of space
            // is recognised only by the message text, and every other Throwable gets
            // ERROR_UNKNOWN.
            val cause = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                if (e is ErrnoException && e.message?.contains("No space left on device") == true) Errors.ERROR_OUT_OF_STORAGE else {
                    Errors.ERROR_UNKNOWN
                } else {
                Errors.ERROR_UNKNOWN
            }
            reporter.allowCode(cause)
            notifyState(Status.ERROR, getErrorCodes())
            return Result2.failure(e, getErrorCodes(), getErrorHistory())
        }
    }

    /**
     * Reports the task to the tracker, then adds it to the pool. When the pool rejects it, this
     * instance's listeners are moved onto a task already queued under the same taskKey, either
     * directly when that task is a MultiTask or through a MultiTask among a ListenerOwner's
     * listeners.
     */
    override fun enqueue() {
        tracker?.trackTaskAdded(taskKey, spec)
        // An instance that has already run is not queued again; its listeners get ERROR with
        // ERROR_EXECUTED.
        if (executed.get()) {
            reporter.allowCode(Errors.ERROR_EXECUTED)
            notifyState(Status.ERROR, getErrorCodes())
            return
        }
        if (DownloadPool.downloadPool.enqueue(this)) {
            // 刚添加进去的话需要返回一次【IDLE】状态
            notifyState(state = Status.IDLE)
        } else {
            DownloadPool.downloadPool.findTasksById(taskKey).forEach {
                if (it is MultiTask) {
                    it.addListeners(listeners)
                } else if (it is ListenerOwner) {
                    it.listeners.forEach {
                        if (it is MultiTask) {
                            it.addListeners(listeners)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: entries WAITING, WAITING and IN_PROGRESS return early; once the last one is
     * WAITING, FINISHED or any other state outside the four checked below, the task reports
     * WAITING.
     */
    override fun onDownloadProgress(taskId: String, totalSize: Long, loadedSize: Long) {
        stateMap[taskId] = Status.WAITING
        stateMap.entries.forEach {
            if (it.value in arrayOf(Status.IDLE, Status.STARTED, Status.IN_PROGRESS, Status.RETRYING)) {
                return
            }
        }

        //没有分段仍处于未开始、开始、下载中或重试状态时，才更新任务状态为等待中
        notifyState(Status.WAITING)
    }

    /**
     * Entries that are CANCELLED, WAITING or FINISHED don't hold it back, so a mix of finished and
     * cancelled blocks still reports CANCELLED.
     */
    override fun onDownloadFinished(taskId: String) {
        stateMap[taskId] = Status.CANCELLED
        stateMap.entries.forEach {
            if (it.value in arrayOf(Status.IDLE, Status.STARTED, Status.IN_PROGRESS, Status.RETRYING)) {
                return
            }
        }

        //没有分段仍处于未开始、开始、下载中或重试状态时，才更新任务状态为取消中
        notifyState(Status.CANCELLED)
    }

    /**
     * Each block retry is passed on at once, without checking the other blocks. Example: block a
     * retries twice and block b once, so the third notification carries 3.
     */
    override fun onRetry(taskId: String, retryTimes: Int) {
        stateMap[taskId] = Status.RETRYING
        retryCount.getAndIncrement()

        //共享状态
        notifyState(Status.RETRYING, retryCount = retryCount.get())
    }

    /**
     * Takes the largest state value in the map; since this entry was just set to 1, the maximum is
     * STARTED only when every entry is IDLE or STARTED. Example: 0, 1, 1 reports STARTED, while 1,
     * 2 with one block IN_PROGRESS does not.
     */
    override fun onDownloadResumed(taskId: String) {
        stateMap[taskId] = Status.STARTED
        var maxState = Status.IDLE
        stateMap.entries.forEach {
            if (it.value > maxState) {
                maxState = it.value
            }
        }
        if(maxState != Status.STARTED) {
            return
        }

        //所有分段状态中的最大值为开始时，才更新任务状态为开始
        notifyState(Status.STARTED)
    }

    /**
     * Recomputes the task's existingLength as the sum over all blocks; controller.shouldReport,
     * given the totals and spec.interval, decides whether this update is passed on, so block
     * updates can be dropped.
     */
    override fun onSpeedUpdate(taskId: String, speed: Long, totalSize: Long, loadedSize: Long, progress: Int) {
        stateMap[taskId] = Status.IN_PROGRESS
        synchronized(lock) {
            spec.existingLength = spec.blocks.sumOf { it.existingLength }
            if (!controller.shouldReport(
                    spec.existingLength,
                    spec.resolvedSize,
                    spec.interval
                )
            ) {
                // Returning inside synchronized leaves the whole method and releases the lock.
                return
            }
        }

        //共享状态
        notifyState(Status.IN_PROGRESS, speed = controller.speed)
    }

    /**
     * IDLE is 0, the smallest value, so the maximum is IDLE only when every entry is IDLE.
     * Example: 0, 0 reports IDLE, while 0, 5 with one block FINISHED does not.
     */
    override fun onDownloadCancelled(taskId: String) {
        stateMap[taskId] = Status.IDLE
        var maxState = Status.IDLE
        stateMap.entries.forEach {
            if (it.value > maxState) {
                maxState = it.value
            }
        }
        if(maxState != Status.IDLE) {
            return
        }

        //所有分段状态都为未开始，才更新任务状态为未开始
        notifyState(Status.IDLE)
    }

    /**
     * 通知状态
     */
    private fun notifyState(state: Int, errorCodes: List<Int>? = null, speed: Long = 0, retryCount: Int = 0, throwable: Throwable? = null) {
        // Stores the state first, then posts one notifier on the downloader, so listeners are
        // called later and not necessarily on this thread; INITIAL matches no branch and posts
        // nothing.
        this.state.getAndSet(state)
        // The notifier gets the live listener set, so listeners added before it runs are called as
        // well.
        val list = listeners
        when (state) {
            Status.IDLE -> {
                downloader.execute(StartedNotifier(list, this))
            }

            Status.STARTED -> {
                downloader.execute(WaitingNotifier(list, this))
            }

            Status.WAITING -> {
                downloader.execute(PausedNotifier(list, this))
            }

            Status.IN_PROGRESS -> {
                downloader.execute(ProgressNotifier(list, this, speed))
            }

            Status.VERIFYING -> {
                downloader.execute(VerifyingNotifier(list, this))
            }

            Status.CANCELLED -> {
                downloader.execute(CancelNotifier(list, this))
            }

            Status.FINISHED -> {
                downloader.execute(FinishNotifier(list, this))
            }

            Status.ERROR -> {
                downloader.execute(ErrorNotifier(list, this, errorCodes))
            }

            Status.RETRYING -> {
                downloader.execute(RetryNotifier(list, this, retryCount))
            }
        }
        // Uses the field this.retryCount, the task's total, because the parameter of the same name
        // is only set for RETRYING.
        if (state == Status.FINISHED) {
            TaskReporter.getInstance().trackResult(
                true,
                spec,
                this.retryCount.get()
            )
        } else if (state == Status.ERROR) {
            // 这两个错误码不上报
            if(errorCodes?.contains(604) == true || errorCodes?.contains(603) == true) {
                // The error notifier has already been posted by now; only the result report is
                // skipped.
                return
            }
            // The failure report carries the given codes plus the reporter's blockedCodes as
            // httpCodes.
            TaskReporter.getInstance().trackResult(
                false,
                spec,
                this.retryCount.get(),
                errorCodes,
                httpCodes = reporter.blockedCodes,
                throwable = throwable
            )
        }
    }

    /**
     * Posted for WAITING and calls onDownloadProgress, the callback this class maps to WAITING;
     * like every notifier, it reads taskId and spec when it runs, not when it was posted.
     */
    private class PausedNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onDownloadProgress(task.taskId, task.spec.resolvedSize, task.spec.existingLength)
            }
        }
    }

    /**
     * Posted for IN_PROGRESS with the speed captured at notifyState time.
     */
    private class ProgressNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask, private val speed: Long) : Runnable {
        override fun run() {
            listeners?.forEach {
                // Sizes are read inside the loop, so each listener can see newer values than the
                // one before.
                val resolvedSize = task.spec.resolvedSize
                val existingLength = task.spec.existingLength
                // Falls back to spec.downloaded when totalSize is not positive. Example: 250 of
                // 1000 gives 25 and 999 of 1000 truncates to 99; a total of 0 gives 0 instead of
                // dividing by zero.
                val totalSize = if (task.spec.totalSize > 0) task.spec.totalSize else task.spec.downloaded
                val progress = if (totalSize <= 0) 0 else (existingLength * 100 / totalSize).toInt()
                it.onSpeedUpdate(task.taskId, speed, resolvedSize, existingLength, progress)
            }
        }
    }

    /**
     * Posted for VERIFYING; listeners receive onDownloadPaused, the callback this class maps to
     * VERIFYING.
     */
    private class VerifyingNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onDownloadPaused(task.taskId)
            }
        }
    }

    /**
     * Posted for CANCELLED, calling onDownloadFinished.
     */
    private class CancelNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onDownloadFinished(task.taskId)
            }
        }
    }

    /**
     * Posted for FINISHED, calling onTaskCreated with the spec's dir and fileName.
     */
    private class FinishNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onTaskCreated(task.taskId, task.spec.dir, task.spec.fileName)
            }
        }
    }

    /**
     * Posted for ERROR; errorCodes is the list captured at notifyState time, while the sizes are
     * read when it runs.
     */
    private class ErrorNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask, private val errorCodes: List<Int>?) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onDownloadFailed(task.taskId, errorCodes, task.spec.resolvedSize, task.spec.existingLength)
            }
        }
    }

    /**
     * Posted for RETRYING with the task's total retry count.
     */
    private class RetryNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask, private val retryCount: Int) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onRetry(task.taskId, retryCount)
            }
        }
    }

    /**
     * Posted for IDLE, calling onDownloadCancelled.
     */
    private class StartedNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onDownloadCancelled(task.taskId)
            }
        }
    }

    /**
     * Posted for STARTED, calling onDownloadResumed.
     */
    private class WaitingNotifier(private val listeners: Collection<DownloadListener>?, private val task: MultiTask) : Runnable {
        override fun run() {
            listeners?.forEach {
                it.onDownloadResumed(task.taskId)
            }
        }
    }

    /**
     * Works like cancel: started blocks are paused under the lock, and only the first of execute,
     * cancel or pause goes on to send WAITING and remove the task from the pool; no files are
     * deleted.
     */
    override fun pause() {
        super.pause()
        synchronized(lock) {
            blockTasks.forEach { it.pause() }
        }
        if (executed.getAndSet(true)) {
            return
        }
        notifyState(Status.WAITING)

        downloader.execute {
            DownloadPool.downloadPool.removeTask(this@MultiTask)
        }
    }

    override val failure: DownloadCallback
        get() = downloadVerifier

    /**
     * Any one failing block sends ERROR at once with that block's codes; stateMap is not updated,
     * and each failing block sends its own ERROR.
     */
    override fun onDownloadFailed(taskId: String, errorCodes: List<Int>?, totalSize: Long, loadedSize: Long) {
        notifyState(Status.ERROR, errorCodes)
    }

    /**
     * After appending, the current state is sent again so that every listener, new ones included,
     * catches up; while the state is still INITIAL nothing is sent.
     */
    fun addListeners(listeners: Collection<DownloadListener>) {
        ListenerOwner.ListenerHelper.appendListeners(this, listeners)
        notifyState(getState())
    }

    fun getState(): Int {
        return state.get()
    }

    /**
     * Only records the block as VERIFYING; no task-level state is sent.
     */
    override fun onDownloadPaused(taskId: String) {
        stateMap[taskId] = Status.VERIFYING
    }

    /**
     * The numeric order matters: onDownloadResumed and onDownloadCancelled compare states by
     * value, with IDLE lowest.
     */
    private object Status {
        const val IDLE = 0
        const val STARTED = 1
        const val IN_PROGRESS = 2
        const val WAITING = 3
        const val RETRYING = 4
        const val FINISHED = 5
        const val VERIFYING = 6
        const val ERROR = 7
        const val CANCELLED = 8
        const val INITIAL = 9
    }

    /**
     * Codes added to the reporter and passed to listeners; ERROR_EXECUTED marks a second execute
     * or an enqueue of an instance that has already run.
     */
    private object Errors {
        const val ERROR_UNKNOWN = -1
        const val ERROR_IAE = 100
        const val ERROR_MALFORMED_URL = 101
        const val ERROR_MERGE = 304
        const val ERROR_NO_BLOCKS = 306
        const val ERROR_VERIFIER_ISNULL = 308
        const val ERROR_IOE = 500
        const val ERROR_EXECUTED = 605
        const val ERROR_OUT_OF_STORAGE = 606
    }

    private companion object {
        const val TAG = "MultiTask"
    }
}
