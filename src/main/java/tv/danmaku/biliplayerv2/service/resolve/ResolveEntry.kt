/*
 * Tracks a batch of resolve tasks, sorting each finished task into succeeded, canceled or error
 * lists and reporting events to an optional PlayerResolveListener. Tasks report back through the
 * notify methods, each of which marks the task completed and then calls checkAllTasksCompleted,
 * which fires onAllTasksCompleted once the three lists together cover every task. primaryTotal is
 * counted only in the id setter, so results reported before id is set see zero primary tasks. For
 * a synchronous caller, completion or the timeout runnable sets shouldWake and notifies all
 * threads waiting on syncLocker.
 */
package tv.danmaku.biliplayerv2.service.resolve

import androidx.annotation.RestrictTo
import com.bilibili.base.util.HandlerThreads
import java.util.Collections
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class ResolveEntry(val tasks: List<Task<*, *>>) {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Volatile
    var isSync: Boolean = false

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Volatile
    var shouldWake: Boolean = false

    private var primaryTotal: Int = 0

    private var primarySucceeded: Int = 0
    var isCanceled: Boolean = false
    var description: String? = null

    /**
     * The setter increments primaryTotal without resetting it, so each assignment counts the
     * primary tasks again.
     */
    var id: String = ""
        set(value) {
            field = value
            tasks.forEach {
                it.entryId = value
                if (it.isPrimary) {
                    primaryTotal++
                }
            }
            // A description set before id is kept; otherwise it becomes ResolveEntry@ followed by
            // the id.
            if (description == null) {
                description = "ResolveEntry@$id"
            }
        }

    var playerResolveListener: PlayerResolveListener? = null

    private val errorTasks = ArrayList<Task<*, *>>(tasks.size)
    /**
     * Only the canceled list is a synchronized wrapper; the other two are plain lists.
     */
    private val canceledTasks = Collections.synchronizedList(ArrayList<Task<*, *>>(tasks.size))
    private val succeedTasks = ArrayList<Task<*, *>>(tasks.size)


    var isPrimary: Boolean = false
    var isCompleted: Boolean = false

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val syncLocker = Object()

    // On timeout, cancel the remaining tasks and wake up the waiting caller
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    val resolveTimeoutRunnable = Runnable {
        if (!isCompleted) {
            shouldWake = true
            cancel()
            synchronized(syncLocker) {
                syncLocker.notifyAll()
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun checkAllTasksCompleted() {
        // The >= comparison together with the isCompleted flag means the summary fires once, even
        // if extra reports push the count past tasks.size; for example, 3 tasks with 2 succeeded
        // and 1 error trigger it.
        if (succeedTasks.size + canceledTasks.size + errorTasks.size >= tasks.size && !isCompleted) {
            val sBuilder = StringBuilder("{")
            for (succeedTask in succeedTasks) {
                sBuilder.append(succeedTask.description)
                sBuilder.append(",")
            }
            sBuilder.append("}")
            val caBuilder = StringBuilder("{")
            for (canceledTask in canceledTasks) {
                caBuilder.append(canceledTask.description)
                caBuilder.append(",")
            }
            caBuilder.append("}")
            val eBuilder = StringBuilder("{")
            for (errorTask in errorTasks) {
                eBuilder.append(errorTask.description)
                eBuilder.append(",")
            }
            eBuilder.append("}")
            PlayerLog.i(IPlayerResolveService.TAG, "$description: all tasks completed: \n" +
                    "succeed = $sBuilder;\n" +
                    " canceled = $caBuilder; \n" +
                    "error = $eBuilder")
            playerResolveListener?.onAllTasksCompleted(succeedTasks, canceledTasks, errorTasks)
            isCompleted = true
            if (isSync) {
                // When a blocking caller waits, the pending timeout runnable is dropped before the
                // caller on syncLocker is woken.
                HandlerThreads.remove(0, resolveTimeoutRunnable)
                shouldWake = true
                synchronized(syncLocker) {
                    syncLocker.notifyAll()
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun notifyError(task: Task<*, *>) {
        PlayerLog.i(IPlayerResolveService.TAG, "$description: task execute error, {task=${task.description}, errorMsg=${task.error?.toString()}}")
        errorTasks.add(task)
        task.isCompleted = true
        playerResolveListener?.onError(task)
        // A failing primary task cancels every still-unfinished task, so the entry completes
        // without waiting for them.
        if (task.isPrimary) {
            cancel()
        }
        checkAllTasksCompleted()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun notifyCanceled(task: Task<*, *>) {
        PlayerLog.i(IPlayerResolveService.TAG, "$description: task canceled, {task=${task.description}}")
        // The contains check keeps a task reported canceled more than once from being counted
        // twice toward completion.
        if (!canceledTasks.contains(task)) {
            canceledTasks.add(task)
        }
        task.isCompleted = true
        playerResolveListener?.onCancel(task)
        checkAllTasksCompleted()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun notifySucceed(task: Task<*, *>) {
        PlayerLog.i(IPlayerResolveService.TAG, "$description: task execute succeed, {task=${task.description}}")
        succeedTasks.add(task)
        task.isCompleted = true
        playerResolveListener?.onSucceed(task)
        // The counter is updated before the check below; with primaryTotal 2 the callback fires on
        // the second primary success, and with primaryTotal 0 only when succeedTasks.size reaches
        // 1.
        if (task.isPrimary) primarySucceeded++
        if (primaryTotal == primarySucceeded && (task.isPrimary || (primaryTotal == 0 && succeedTasks.size == 1))) {
            playerResolveListener?.onPrimaryTasksSucceed()
        }
        checkAllTasksCompleted()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun notifyProgress(task: Task<*, *>) {
        // Progress reported after a task has completed is dropped.
        if (!task.isCompleted) {
            playerResolveListener?.onProgress(task)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun cancel() {
        isCanceled = true
        for (task in tasks) {
            // Only unfinished tasks are canceled, each reported through notifyCanceled, so the
            // last one can trigger checkAllTasksCompleted.
            if (!task.isCompleted) {
                task.cancel()
                notifyCanceled(task)
            }
        }
    }
}
