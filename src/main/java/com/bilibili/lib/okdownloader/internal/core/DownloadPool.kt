/*
 * Schedules download tasks for the whole process through one shared instance. enqueue rejects
 * duplicates already queued or working, offers the task to a priority queue and calls
 * checkAndSchedule. When the task's priority group has room in its pool, scheduleNext moves the
 * queue head into workTaskMap and submits a TaskRunnable to one of two lazily obtained executors.
 * Tasks leave through onTaskFinished or onTaskPending, and pending tasks are enqueued again by
 * resumePendingOnNetwork. A read-write lock guards the queues and maps, and the specs of main
 * tasks are stored in DownloadTaskStore and restored by init.
 */
package com.bilibili.lib.okdownloader.internal.core

import android.content.Context
import androidx.annotation.GuardedBy
import androidx.annotation.WorkerThread
import androidx.collection.ArrayMap
import app.core.Md5Utils3
import app.core.DownloadRequestFactory
import com.bilibili.lib.okdownloader.internal.core.DownloadTask
import app.core.DownloadTask3
import app.core.DownloadTaskFactory
import app.core.DownloadTaskStore
import app.core.Logger
import app.core.Result2
import app.core.TaskFactoryRegistry
import app.core.TaskRunnable
import app.core.ThreadPoolSizes
import app.core.fromTaskSpec
import app.core.toSingleSpec
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.okdownloader.FileCleaner
import com.bilibili.lib.okdownloader.internal.spec.BlockSpec
import com.bilibili.lib.okdownloader.internal.spec.SingleSpec
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import java.util.LinkedList
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

class DownloadPool {

    /**
     * Both executors are fetched on first use. SYNCHRONIZED means concurrent first callers get the
     * same instance.
     */
    private val singleExecutorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SingleExecutorInit())

    private val multiExecutorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MultiExecutorInit())

    /**
     * Stays null until init runs, and every cache operation uses a safe call, so persistence is
     * skipped before then.
     */
    private var cacheManager: DownloadTaskStore? = null

    /**
     * The write lock is reentrant, and its holder may also take the read lock. This lets
     * scheduleNext recurse through checkAndSchedule and countTasksByType while it already holds
     * the write lock.
     */
    private val rwLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    private val writeLock = rwLock.writeLock()

    private val readLock = rwLock.readLock()

    @GuardedBy("mQueueLock")
    private val priorityQueue: PriorityQueue<DownloadTask3<*>> =
        PriorityQueue(10)

    @GuardedBy("mQueueLock")
    private val workTaskMap: ArrayMap<String, DownloadTask3<*>> =
        ArrayMap()

    @GuardedBy("mQueueLock")
    private val pendingTaskQueue: LinkedList<DownloadTask3<*>> =
        LinkedList()

    /**
     * Keeps each submitted runnable so it can be withdrawn from its executor with
     * ThreadPoolExecutor.remove before it starts.
     */
    @GuardedBy("mQueueLock")
    private val runnableMap: ArrayMap<DownloadTask3<*>, TaskRunnable> =
        ArrayMap()

    /**
     * Written by executeTask outside the lock, so it is a concurrent map. cancelTask and pauseTask
     * look up tasks here by taskId.
     */
    private val runningTaskMap: ConcurrentHashMap<String, DownloadTask<*>> = ConcurrentHashMap()

    /**
     * Iteration works on a snapshot, so listeners can be added or removed while a notification is
     * running.
     */
    private var listeners: CopyOnWriteArrayList<TaskListener> = CopyOnWriteArrayList()

    /**
     * Matches on the value's taskId, not the map key, and removes every matching entry.
     */
    private fun removeFromMap(
        taskId: String,
        map: ArrayMap<String, DownloadTask3<*>>
    ) {
        val iterator = map.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.taskId == taskId) {
                iterator.remove()
            }
        }
    }

    private fun removeFromCollection(
        taskId: String,
        collect: MutableCollection<DownloadTask3<*>>
    ) {
        val iterator = collect.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.taskId == taskId) {
                iterator.remove()
            }
        }
    }

    /**
     * Dispatch goes ahead when no finished task sits in workTaskMap or priorityQueue, or when the
     * head is null or finished. For example, if a finished task is still in workTaskMap and the
     * head is unfinished, nothing is dispatched.
     */
    private fun scheduleNext() {
        writeLock.withLock {
            val removeRunningTasks = ArrayList<DownloadTask3<*>>()
            removeRunningTasks.addAll(workTaskMap.values.filter { it.isFinished })
            removeRunningTasks.addAll(priorityQueue.filter { it.isFinished })

            val firstTask = priorityQueue.peek()

            if (removeRunningTasks.isEmpty() || firstTask == null || firstTask.isFinished) {
                val poll = priorityQueue.poll() ?: return
                workTaskMap[poll.taskId] = poll
                val executor = executorFor(poll)
                val runnable = TaskRunnable(poll)
                runnableMap[poll] = runnable
                executor.execute(runnable)
                // After one dispatch, the new head is checked. checkAndSchedule may call back into
                // scheduleNext, and this repeats until the group's pool size is reached or the
                // queue is empty.
                val task = priorityQueue.peek()
                if (task != null) {
                    checkAndSchedule(task)
                }
            }
        }
    }

    private fun checkAndSchedule(downloadTask: DownloadTask3<*>) {
        // The counts come from workTaskMap and include its finished entries.
        val (ioNum, computeNum) = countTasksByType()

        // For priorities other than 0, 1, 2 and 4, nothing is dispatched here. Such a head waits
        // for scheduleNext from onTaskFinished or onTaskPending.
        when (downloadTask.priority) {
            0,
            1,
            2 -> { // IO密集型任务
                if (ioNum < ThreadPoolSizes.getIoPoolSize()) {
                    scheduleNext()
                }
            }

            4 -> { // 计算密集型任务
                if (computeNum < ThreadPoolSizes.getComputePoolSize()) {
                    scheduleNext()
                }
            }
        }
    }

    private fun forEachListener(block: (TaskListener) -> Unit) {
        listeners.forEach { block(it) }
    }

    @WorkerThread
    private fun maybeCacheSpec(spec: TaskSpec): Boolean {
        if (spec.flag and 0x10 == 0x10) {
            if (spec.flag and 8 != 8) {
                val deleteSource =
                    FileCleaner.create(spec.dir, spec.fileName, spec.sourceFileSuffix)
                        .deleteAll()
                if (deleteSource) {
                    cacheManager?.deleteTask(
                        if (spec is BlockSpec) {
                            // The record key is the MD5 of url plus the Range header, or plus
                            // nothing if there is none. A BlockSpec adds its index: url "u" with
                            // index 2 gives md5("u") + "_2".
                            Md5Utils3.md5String("""${spec.url}${spec.headers?.get("Range") ?: ""}""") + "_${spec.index}"
                        } else {
                            Md5Utils3.md5String("""${spec.url}${spec.headers?.get("Range") ?: ""}""")
                        }
                    )
                }
            } else {
                cacheManager?.deleteTask(
                    if (spec is BlockSpec) {
                        Md5Utils3.md5String("""${spec.url}${spec.headers?.get("Range") ?: ""}""") + "_${spec.index}"
                    } else {
                        Md5Utils3.md5String("""${spec.url}${spec.headers?.get("Range") ?: ""}""")
                    }
                )
            }
            return false
        }
        return true
    }

    private fun filterByMainTaskId(
        mainTaskId: String,
        collect: Collection<DownloadTask3<*>>
    ): List<DownloadTask3<*>> {
        // Matches on taskKey, so passing a main task's id returns the main task together with its
        // subtasks.
        return collect.filter { it.taskKey == mainTaskId }
    }

    /**
     * Priority 4 uses the multi executor, and every other priority uses the single executor.
     */
    private fun executorFor(task: DownloadTask3<*>): ThreadPoolExecutor {
        val executor = when (task.priority) {
            0,
            1,
            2 -> {
                getSingleExecutor()
            }

            4 -> {
                getMultiExecutor()
            }

            else -> {
                getSingleExecutor()
            }
        }
        return executor
    }

    private fun countTasksByType(): Pair<Int, Int> {
        var ioTaskCount = 0
        var computeTaskCount = 0

        // 统计 workQueue
        readLock.withLock {
            for (task in workTaskMap.values) {
                when {
                    task.priority in arrayOf(
                        0,
                        2,
                        1
                    ) -> ioTaskCount++

                    task.priority == 4 -> computeTaskCount++
                }
            }
        }
        return ioTaskCount to computeTaskCount
    }

    /**
     * The caller must hold the write lock, as enqueue does.
     */
    private fun removeIncompleteTasks() {
        val tasksToRemove = mutableListOf<DownloadTask3<*>>().apply {
            workTaskMap.forEach { (_, task) ->
                if (!task.isFinished) {
                    add(task)
                }
            }
            priorityQueue.forEach {
                if (!it.isFinished) {
                    add(it)
                }
            }
        }
        // Each unfinished task is resumed and its not-yet-started runnable is withdrawn from the
        // executor. A task whose runnable was withdrawn moves from workTaskMap back to
        // priorityQueue so it can be dispatched again.
        tasksToRemove.forEach {
            it.resume()
            val runnable = runnableMap.remove(it)
            if (runnable != null) {
                // remove returns false once the runnable has started, so a running task stays in
                // workTaskMap.
                if (executorFor(it).remove(runnable)) {
                    workTaskMap.remove(it.taskId)
                    priorityQueue.offer(it)
                }
            }
        }
    }

    private fun isDuplicateTask(
        before: DownloadTask3<*>,
        after: DownloadTask3<*>
    ): Boolean {
        // A match is either the same taskId, or an existing subtask whose taskKey names the
        // incoming main task. For example, queued subtask id "a_1" with key "a" blocks a new main
        // task "a". The reverse case, with the main task queued first, is not a duplicate.
        return before.taskId == after.taskId || (before.taskKey != before.taskId && after.taskKey == after.taskId && after.taskId == before.taskKey)
    }

    /**
     * Reports the main task's percentage as an integer. The denominator is totalSize, or the
     * downloaded value when totalSize is not positive. For example, existingLength 250 against
     * totalSize 1000 gives 25. Returns 0 when no main task is found or the denominator is 0 or
     * less.
     */
    fun getTaskProgress(taskId: String): Int {
        val resultTask = findTasksById(taskId).firstOrNull {
            it.taskKey == it.taskId
        } ?: return 0

        val spec = resultTask.spec
        val totalSize = if (spec.totalSize > 0) spec.totalSize else spec.downloaded
        if (totalSize <= 0) {
            return 0
        }
        return (spec.existingLength * 100 / totalSize).toInt()
    }

    fun removeTask(task: DownloadTask3<*>) {
        writeLock.withLock {
            // The runnable is withdrawn only if it has not started yet.
            runnableMap.remove(task)?.also {
                executorFor(task).remove(it)
            }

            removeFromMap(task.taskId, workTaskMap)

            removeFromCollection(task.taskId, priorityQueue)

            removeFromCollection(task.taskId, pendingTaskQueue)

            // The replacement task comes from the registry under taskKey and goes back into the
            // queue, so it can be dispatched again.
            if (task.isWaiting) {
                // 将主任务重新放入优先级队列
                TaskFactoryRegistry.create(task.taskKey)?.also {
                    if (it is DownloadTask3<*>) {
                        priorityQueue.offer(it)
                        checkAndSchedule(it)
                    }
                }
            }

            // The cache record and factory registration are dropped only once no task with this
            // taskKey remains in any collection.
            if (findTasksById(task.taskKey).isEmpty()) {
                deleteCache(task.taskKey)
                TaskFactoryRegistry.unregister(task.taskKey)
                forEachListener {
                    it.onTaskRemoved(task.taskId)
                }
            }
        }
    }

    /**
     * Pending tasks whose policy bits fit the current network are removed under the lock. Network
     * value 3 fits none, values 2 and 1 each need one policy bit, and any other value fits all.
     */
    fun resumePendingOnNetwork() {
        val pendingTasks = mutableListOf<DownloadTask3<*>>()
        writeLock.withLock {
            val iterator = pendingTaskQueue.listIterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                val network = ConnectivityMonitor.getInstance().network
                val networkPolicy = task.spec.networkPolicy
                val networkSatisfy = when (network) {
                    3 -> {
                        false
                    }

                    2 -> {
                        networkPolicy and 1 == 1
                    }

                    1 -> {
                        networkPolicy and 2 == 2
                    }

                    else -> {
                        true
                    }
                }
                if (networkSatisfy) {
                    pendingTasks.add(task)
                    // 移除资源，资源将由下次 enqueue 过程里被调用 checkAndSchedule 重新加载
                    iterator.remove()
                }
            }
        }

        // This runs outside the lock because enqueue takes the write lock itself. A fresh task is
        // built from the registry for each pending one.
        pendingTasks.forEach {
            (TaskFactoryRegistry.create(it.taskKey) as? DownloadTask3<*>)?.enqueue()
        }
    }

    fun cancelTask(taskId: String): Boolean {
        // let returns Unit whenever an entry existed, so this is true for any running task with
        // this id, whatever its type.
        var hasCanceled = runningTaskMap.remove(taskId)?.let {
            if (it is DownloadTask3<*>) {
                it.cancel()
            }
        } != null

        // These tasks match by taskKey, so a main task's subtasks are cancelled as well.
        val resultTask = findTasksById(taskId)

        resultTask.forEach {
            it.cancel()
        }

        hasCanceled = hasCanceled or resultTask.isNotEmpty()

        return hasCanceled
    }

    /**
     * Returns false if a duplicate is queued or working. Duplicates in the pending queue are
     * dropped instead, and the new task takes their place.
     */
    fun enqueue(downloadTask: DownloadTask3<*>): Boolean {
        writeLock.withLock {
            Logger.getInstance().e("BiliDownloadPool", "enqueue task = $downloadTask，taskId = ${downloadTask.taskId}")

            // 处理空闲队列
            onQueueIdle()

            // 检查是否存在相同的任务在优先级队列中
            val existsInPriorityQueue = priorityQueue.any { task -> isDuplicateTask(task, downloadTask) }

            if (existsInPriorityQueue) {
                Logger.getInstance().e("BiliDownloadPool", "Task ${downloadTask.taskId} already exists")
                return false
            }

            // 检查是否存在相同的任务在正在执行的任务队列中
            val existsInWorkQueue = workTaskMap.values.any { task -> isDuplicateTask(task, downloadTask) }

            if (existsInWorkQueue) {
                Logger.getInstance().e("BiliDownloadPool", "Task ${downloadTask.taskId} already exists")
                return false
            }

            // 从挂起队列中移除重复的任务
            val iterator = pendingTaskQueue.listIterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                if (task.taskId == downloadTask.taskId) {
                    iterator.remove()
                } else if (isDuplicateTask(task, downloadTask)) {
                    iterator.remove()
                }
            }

            // An incoming task that is already finished sends every unfinished queued or working
            // task back through resume.
            if (downloadTask.isFinished) {
                // 清理所有未完成的任务
                removeIncompleteTasks()
            }

            priorityQueue.offer(downloadTask)

            forEachListener {
                it.onTaskEnqueued(downloadTask.taskId)
            }

            // Only main tasks, whose taskKey equals their taskId, are persisted.
            if (downloadTask.taskKey == downloadTask.taskId) {
                // 非子任务需要缓存其 spec
                updateSpecAndTasks(downloadTask.spec, downloadTask.taskId)
            }

            // 检查并调度
            checkAndSchedule(downloadTask)

            return true
        }
    }

    /**
     * The task is visible to cancelTask and pauseTask only while execute runs. The finally block
     * removes it even if execute throws.
     */
    fun executeTask(downloadTask: DownloadTask<*>): Result2<Boolean> {
        runningTaskMap[downloadTask.taskId] = downloadTask
        try {
            return downloadTask.execute()
        } finally {
            runningTaskMap.remove(downloadTask.taskId)
        }
    }

    fun findTasksById(taskId: String): List<DownloadTask3<*>> {
        return mutableListOf<DownloadTask3<*>>().apply {
            readLock.withLock {
                addAll(filterByMainTaskId(taskId, priorityQueue))

                val tasks = workTaskMap.values
                addAll(filterByMainTaskId(taskId, tasks))

                addAll(filterByMainTaskId(taskId, pendingTaskQueue))
            }
        }
    }

    fun onTaskFinished(task: DownloadTask3<*>) {
        Logger.getInstance().e("BiliDownloadPool", "Task $task finished")
        // removeTask frees the task's slot, and scheduleNext then fills it from the queue.
        removeTask(task)
        scheduleNext()
        onQueueIdle()
    }

    /**
     * Must run before tasks rely on persistence, because cacheManager is set here.
     */
    fun init(appContext: Context, taskFactory: DownloadRequestFactory) {
        cacheManager = DownloadTaskStore(appContext)
        // restore cached tasks asynchronously
        restoreTasks(taskFactory)
    }

    fun addListener(listener: TaskListener): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: TaskListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * Matches tasks by taskKey. PriorityQueue places an element only when it is offered, so each
     * task is removed and offered again after its spec.priority is set to 1.
     */
    fun lowerPriority(taskIdList: List<String>) {
        writeLock.withLock {
            val lowerPriorityTasks = mutableListOf<DownloadTask3<*>>()
            val iterator = priorityQueue.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                if (taskIdList.contains(task.taskKey)) {
                    iterator.remove()
                    lowerPriorityTasks.add(task)
                }
            }

            lowerPriorityTasks.forEach {
                Logger.getInstance().e("BiliDownloadPool", "lowerPriority taskId = ${it.taskId}")
                it.spec.priority = 1
                priorityQueue.offer(it)
            }
        }
    }

    fun pauseTask(taskId: String): Boolean {
        var hasPaused = runningTaskMap.remove(taskId)?.let {
            if (it is DownloadTask3<*>) {
                it.pause()
            }
        } != null

        val resultTask = findTasksById(taskId)

        resultTask.forEach {
            it.pause()
        }

        hasPaused = hasPaused or resultTask.isNotEmpty()

        return hasPaused
    }

    /**
     * Queued and pending tasks are dropped from their queues. Working tasks stay in workTaskMap,
     * and every task is paused.
     */
    fun pauseAll() {
        writeLock.withLock {
            val list = mutableListOf<DownloadTask3<*>>().apply {
                addAll(priorityQueue)
                addAll(pendingTaskQueue)
                addAll(workTaskMap.values)
            }
            priorityQueue.clear()
            pendingTaskQueue.clear()
            list.forEach {
                it.pause()
            }
        }
    }

    /**
     * Moves the task to the pending queue only if it was still in workTaskMap, then fills the
     * freed slot.
     */
    fun onTaskPending(task: DownloadTask3<*>) {
        writeLock.withLock {
            Logger.getInstance().e("BiliDownloadPool", "Task $task finished and pending!")
            runnableMap.remove(task)?.also {
                executorFor(task).remove(it)
            }
            if (workTaskMap.remove(task.taskId) != null) {
                pendingTaskQueue.offer(task)
            }
            forEachListener { it.onTaskPendingNotified(task.taskId) }
            scheduleNext()
            onQueueIdle()
        }
    }

    private fun deleteCache(taskId: String) {
        HandlerThreads.runOn(3) {
            cacheManager?.deleteTask(taskId)
        }
    }

    private fun updateSpecAndTasks(
        spec: TaskSpec,
        taskId: String
    ) {
        HandlerThreads.runOn(3) {
            (cacheManager?.insertTask(spec.fromTaskSpec(taskId))).also {
                if (it != null && it != 0) {
                    findTasksById(taskId).forEach { task ->
                        task.taskInfo.rowId = it
                    }
                }
            }
        }
    }

    private fun onQueueIdle() {
    }

    private fun getMultiExecutor(): ThreadPoolExecutor {
        return multiExecutorLazy.value
    }


    private fun getSingleExecutor(): ThreadPoolExecutor {
        return singleExecutorLazy.value
    }

    /**
     * Does nothing outside the main process. Each stored record becomes a SingleSpec and is
     * filtered by maybeCacheSpec. A task is built and enqueued for each spec that remains.
     */
    private fun restoreTasks(taskFactory: DownloadRequestFactory) {
        HandlerThreads.runOn(3) {
            if (!BiliContext.isMainProcess()) {
                return@runOn
            }
            val cacheManager = this.cacheManager
            if (cacheManager != null) {
                val queryTasks = cacheManager.queryTasks()
                if (queryTasks != null) {
                    val specs: List<SingleSpec> = queryTasks.map { record -> record.toSingleSpec() }
                    specs.filter {
                        maybeCacheSpec(it)
                    }.forEach {
                        // 对于每个删除缓存且删除成功的任务，不进行恢复，因为已经被清除了
                        DownloadTaskFactory.makeTask(taskFactory, it).enqueue()
                    }
                }
            }
        }
    }

    interface TaskListener {
        /**
         * 下载任务进入队列
         * */
        fun onTaskEnqueued(taskId: String) {
        }

        /**
         * 下载任务进入挂起状态
         * */
        fun onTaskPendingNotified(taskId: String) {
        }

        /**
         * 下载任务被移除
         * */
        fun onTaskRemoved(taskId: String) {
        }
    }

    companion object {
        @JvmField
        val instance: DownloadPool = InstanceHolder.instance

        @JvmStatic
        fun getInstance(): DownloadPool = instance

        val downloadPool: DownloadPool get() = instance
    }

    /**
     * JVM class initialization creates the singleton on first access.
     */
    private object InstanceHolder {
        val instance = DownloadPool()
    }
}
