/*
 * Stores laser upload tasks in a database so they can be replayed. addTask stores a task. start
 * registers a network listener and replays every stored row through TaskRunner. Each replayed task
 * deletes its row and zip file when it finishes, whether it succeeded or failed. Tasks given to
 * addPendingTask wait in memory until the connectivity monitor reports an active network, and then
 * go to the background executor.
 */
package com.common.bili.laser.internal

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.core.LaserTracker
import app.core.TaskDao2
import app.core.TaskEntity
import bolts.Task
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.foundation.FoundationAlias
import com.common.bili.laser.internal.db.LaserDatabase
import com.common.bili.laser.model.LaserBody
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import tv.danmaku.android.log.BLog

object TaskManager {

    /**
     * Opened on first access, so the database is untouched until a task is stored, replayed or
     * removed.
     */
    private val database: TaskDao2 by lazy {
        LaserDatabase.getDatabase(FoundationAlias.getFapp()).getTaskDao()
    }

    private val pendingTasks = CopyOnWriteArraySet<LaserUploadTask>()

    /**
     * An error while reading the rows is logged and stops the replay. Each row read runs as its
     * own background job.
     */
    private val startupTask = Runnable {
        try {
            for (task in database.getAllTasks()) {
                Task.BACKGROUND_EXECUTOR.execute(TaskRunner(task))
            }
        } catch (e: Throwable) {
            BLog.e(TAG, "mStartupTask", e)
        }
    }

    private val networkListener: (network: Int) -> Unit = { network ->
        BLog.i(TAG, "onNetworkChanged: network = $network")
        if (ConnectivityMonitor.getInstance().isNetworkActive) {
            resumePendingTasks()
        }
    }

    /**
     * Rebuilds an upload task from a stored row with a fresh start time. A null attaches column
     * gives no files; otherwise the paths are split on commas. Success and failure both delete the
     * row and its zip file, so a finished task is not replayed again.
     */
    private fun createTask(task: TaskEntity): LaserUploadTask {
        return LaserUploadTask.Builder()
                .setMid3(task.mid)
                .setAccessKey2(task.accessKey)
                .setToken(task.buvid)
                .setStartTime(System.currentTimeMillis())
                .setMode(task.laserType)
                .setFromType(task.taskSource)
                .setLogId(task.uuid)
                .setBody(LaserBody().apply {
                    taskid = task.taskId
                    date = task.date
                    mid = task.mid
                    accessKey = task.accessKey ?: ""
                    buvid = task.buvid ?: ""
                })
                .setTaskFrom(task.taskFrom)
                .setTaskType(task.taskType)
                .setFiles(task.attaches?.split(",", ignoreCase = false, limit = 0)?.map { File(it) } ?: emptyList())
                .setCallback(object : LaserUposCallback {
                    override fun onSuccess(code: Int, message: String?) {
                        removeTaskAsync(task.taskId, task.filePath)
                    }

                    override fun onFailed(code: Int, message: String?) {
                        removeTaskAsync(task.taskId, task.filePath)
                    }
                })
                .build()
    }

    /**
     * File and row are removed in one try block, so an exception while deleting the file leaves
     * the row in place. Errors are only logged.
     */
    private fun removeTaskAndFile(taskId: String, filePath: String?) {
        BLog.i(TAG, "removeTask: taskId = $taskId, filePath = $filePath")
        try {
            if (filePath != null) {
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            }
            database.deleteTask(taskId)
        } catch (e: Throwable) {
            BLog.e(TAG, "removeTask", e)
        }
    }

    /**
     * Iteration walks a snapshot of the set, and only the caller whose remove succeeds executes
     * the task. So overlapping network callbacks never start the same task twice.
     */
    private fun resumePendingTasks() {
        BLog.i(TAG, "resumePendingTasks: tasks = $pendingTasks")
        for (task in pendingTasks) {
            if (pendingTasks.remove(task)) {
                Task.BACKGROUND_EXECUTOR.execute(task)
            }
        }
    }

    fun addPendingTask(task: LaserUploadTask) {
        BLog.i(TAG, "addPendingTask: task = ${task.body}")
        pendingTasks.add(task)
    }

    @WorkerThread
    fun addTask(task: LaserUploadTask) {
        BLog.i(TAG, "addTask: task = ${task.body}")
        try {
            // Insert errors are logged and swallowed, so the caller is never told that a task was
            // not stored.
            database.insertTasks(listOf(TaskConverter.toEntity(task)))
        } catch (e: Throwable) {
            BLog.e(TAG, "addTask", e)
        }
    }

    fun start() {
        ConnectivityMonitor.getInstance().register(ConnectivityMonitor.OnNetworkChangedListener(networkListener))
        Task.BACKGROUND_EXECUTOR.execute(startupTask)
    }

    @AnyThread
    fun removeTaskAsync(taskId: String, filePath: String?) {
        Task.BACKGROUND_EXECUTOR.execute {
            removeTaskAndFile(taskId, filePath)
        }
    }

    private class TaskRunner(private val task: TaskEntity) : Runnable {
        override fun run() {
            val uuid: String = task.uuid
            val taskId: String = task.taskId
            val laserType: Int = task.laserType
            val taskSource: Int = task.taskSource
            val extra = mutableMapOf<String, String>()
            extra["task_from"] = task.taskFrom ?: ""
            extra["task_type"] = task.taskType ?: ""
            // Tracks the replay, then runs the rebuilt task on the current executor thread instead
            // of scheduling it again.
            LaserTracker.trackLaserTask(LaserTracker.TrackParams(uuid, taskId, laserType, taskSource, 6, extra = extra))
            createTask(task).run()
        }

    }

    private const val TAG = "FawkesLaser.TaskManager"
}
