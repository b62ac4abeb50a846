/*
 * Connects the app side to ProcessService. It binds to the service, registers itself as the remote
 * event callback, and hands pending task specs over by starting the service. taskMap holds tasks
 * by id, and onEvent turns each numbered event into a listener Runnable posted on that task's
 * callbackExecutor. Binding, callback registration and spec delivery all run on mExecutor. After a
 * disconnect with tasks still pending it rebinds, up to ten times, and a boot-up broadcast from
 * the download process also triggers a rebind when no service is held.
 */
package com.bilibili.lib.okdownloader.internal.process

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import app.core.DownloadTask2
import app.core.DownloadTaskImpl
import app.core.DownloaderLogger
import app.core.InternalVerifierException
import app.core.ListenerOwner
import com.bilibili.lib.downloader.IRemoteDownloadService
import com.bilibili.lib.downloader.IRemoteEventCallback
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class DownloadClient(private val mAppContext: Context, private val mExecutor: Executor) :
    IRemoteEventCallback.Stub(), DownloaderLogger {
    /**
     * Null until onServiceConnected and again after a disconnect; while it is null, cancel returns
     * false.
     */
    private var remoteService: IRemoteDownloadService? = null
    /**
     * Tasks keyed by task id; onEvent and verify ignore ids not in it, and an empty map stops both
     * rebinding and spec delivery.
     */
    private val taskMap = ConcurrentHashMap<String, DownloadTask2>()
    private val bound = AtomicBoolean(false)
    /**
     * Counts disconnects that happen while tasks are pending; counts 1 to 10 lead to a rebind, and
     * 11 or more do not.
     */
    private val reconnectCount = AtomicInteger(0)

    private val registerCallbackTask =
        Runnable {
            try {
                // Registers this client with the local pid, so the remote side can reach the
                // onEvent and verify overrides below; a RemoteException is only logged.
                remoteService?.registerCallback(this@DownloadClient, Process.myPid())
            } catch (e: RemoteException) {
                logE("Cannot register remote download callback", e)
            }
        }

    private val notifyTask =
        Runnable {
            if (taskMap.isEmpty()) return@Runnable
            // Only DownloadTaskImpl entries add a spec, so a non-empty map holding none of them
            // starts no service.
            val taskSpecList = ArrayList<TaskSpec>()
            taskMap.forEach { (_, task) ->
                if (task is DownloadTaskImpl) {
                    taskSpecList.add(task.taskSpec)
                }
            }
            if (taskSpecList.isNotEmpty())
                startProcessService(taskSpecList)
        }

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            remoteService = IRemoteDownloadService.Stub.asInterface(service)
            // Registration is queued before spec delivery, so if mExecutor runs tasks in order,
            // the callback is in place first.
            mExecutor.execute(registerCallbackTask)
            if (taskMap.isNotEmpty()) {
                mExecutor.execute(notifyTask)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Clearing the reference makes cancel return false and lets processReceiver rebind.
            remoteService = null
            if (taskMap.isEmpty()) return
            // Stop rebinding after more than 10 disconnects
            val count = reconnectCount.incrementAndGet()
            if (count > 10) return
            bindService()
        }
    }

    // Rebinds when the download process reports it has started while tasks are pending
    private val processReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == context?.packageName + ".action.download.process.boot.up") {
                // Rebinding only when no service is held avoids a second bind while connected.
                if (remoteService == null && taskMap.isNotEmpty()) {
                    bindService()
                }
            }
        }
    }

    init {
        // Registering in init means the receiver listens from construction, before any bind has
        // been made.
        mAppContext.registerReceiver(processReceiver, IntentFilter(mAppContext.packageName + ".action.download.process.boot.up"))
    }


    fun cancel(taskId: String): Boolean {
        // A RemoteException from the remote call is not caught here and reaches the caller.
        return remoteService?.cancel(taskId) ?: false
    }

    fun removeTask(taskId: String) {
        taskMap.remove(taskId)
    }

    private fun startProcessService(taskSpecList: java.util.ArrayList<TaskSpec>) {
        val intent = Intent(mAppContext, ProcessService::class.java)
        // The list travels as a parcelable extra in the start intent, so every TaskSpec goes to
        // the service as a Parcelable copy.
        intent.putParcelableArrayListExtra("taskSpecList", taskSpecList)
        mAppContext.startService(intent)
    }

    override fun onEvent(taskId: String, event: Int, args: Array<String>?) {
        // Unknown ids are dropped, and so are tasks that are not a ListenerOwner.
        val task = taskMap[taskId] ?: return
        if (task is ListenerOwner) {
            // The clone gives the queued Runnable its own array instead of the one passed into
            // this call.
            val largs = args?.clone()
            // Events map to Runnables by number, for example 3 gives ProgressCallbackTask, which
            // calls onSpeedUpdate, and 4 gives SpeedCallbackTask, which calls onDownloadProgress;
            // codes outside 1 to 10 are ignored.
            when (event) {
                1 -> task.callbackExecutor.execute(StartCallbackTask(task.listeners, taskId))
                2 -> task.callbackExecutor.execute(PauseCallbackTask(task.listeners, taskId))
                3 -> {
                    task.callbackExecutor.execute(ProgressCallbackTask(task.listeners, taskId, largs))
                }
                4 -> task.callbackExecutor.execute(SpeedCallbackTask(task.listeners, taskId, largs))
                5 -> task.callbackExecutor.execute(CancelCallbackTask(task.listeners, taskId))
                6 -> task.callbackExecutor.execute(ErrorCallbackTask(task.listeners, taskId))
                7 -> task.callbackExecutor.execute(CompleteCallbackTask(task.listeners, taskId, largs))
                8 -> task.callbackExecutor.execute(MessageCallbackTask(task.listeners, largs, taskId))
                9 -> task.callbackExecutor.execute(RangeCallbackTask(task.listeners, largs, taskId))
                // Event 10 runs on the calling thread and posts no listener callback.
                10 -> removeTask(taskId)
            }
        }
    }

    override fun verify(taskId: String?, filePath: String?, downloadLength: Long): Int {
        // Returns 0 when the check passes, or when the id, path, task or failure hook is missing.
        // An InternalVerifierException supplies its own code, and any other throwable gives 308.
        var verifyCode = 0
        if (taskId != null && filePath != null) {
            try {
                val task = taskMap[taskId]
                if (task is DownloadTaskImpl) {
                    // Called directly rather than through an executor, since its outcome becomes
                    // the return value.
                    task.failure?.onDownloaded(File(filePath), downloadLength)
                }
            } catch (e: InternalVerifierException) {
                verifyCode = e.code
            } catch (e: Throwable) {
                verifyCode = 308
            }
        }
        return verifyCode
    }

    private fun bindService() {
        // The bind is posted to mExecutor; any throwable from bindService is logged, and no retry
        // follows from it.
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    val it = Intent(mAppContext, ProcessService::class.java)
                    mAppContext.bindService(it, connection, Context.BIND_AUTO_CREATE)
                } catch (e: Throwable) {
                    logE("DownloadClient/bindService", e)
                }
            }
        })
    }
}
