/*
 * Runs download tasks inside an Android service and relays their lifecycle events to client
 * processes over binder. Clients register IRemoteEventCallback objects with their clientId as the
 * cookie. Between onCreate and onDestroy the service listens to the DownloadPool singleton and
 * turns each pool event into an onEvent call carrying a numeric code and string arguments. Start
 * intents carry TaskSpec extras, and each task is enqueued with a verifier that asks remote
 * callbacks to check the finished file. Every read or change of the callback list is synchronized
 * on the list itself.
 */
package com.bilibili.lib.okdownloader.internal.process

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Process
import android.os.RemoteCallbackList
import android.os.RemoteException
import app.core.Md5Utils3
import app.core.DownloadCallback
import app.core.DownloadListener
import app.core.DownloadTaskFactory
import app.core.DownloaderLogger
import app.core.EmptyArrays
import app.core.InternalVerifierException
import com.bilibili.lib.downloader.IRemoteDownloadService
import com.bilibili.lib.downloader.IRemoteEventCallback
import com.bilibili.lib.okdownloader.OkDownloader
import com.bilibili.lib.okdownloader.internal.core.DownloadPool
import com.bilibili.lib.okdownloader.internal.spec.BlockSpec
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import com.bilibili.lib.tribe.core.internal.Hooks
import java.io.File

internal class ProcessService : Service(), DownloadListener, DownloaderLogger, DownloadPool.TaskListener {

    /**
     * The cookie stored with each callback is the clientId given at registration.
     * broadcastToOtherProcesses reads it back as an Int pid, so registering with a non-Int cookie
     * would make that cast fail.
     */
    private val callbackList = object : RemoteCallbackList<IRemoteEventCallback>() {
        override fun onCallbackDied(callback: IRemoteEventCallback?, cookie: Any?) {
            super.onCallbackDied(callback, cookie)

            logI("onCallbackDied pid = $cookie")
        }
    }

    /**
     * Each call forwards to the shared DownloadPool. A null taskId never reaches the pool: it
     * returns false, or 0 for progress.
     */
    private val binderStub = object : IRemoteDownloadService.Stub() {
        override fun cancel(taskId: String?): Boolean {
            if (taskId != null) {
                return DownloadPool.getInstance().cancelTask(taskId)
            }

            return false
        }

        override fun pause(taskId: String?): Boolean {
            if (taskId != null) {
                return DownloadPool.getInstance().pauseTask(taskId)
            }

            return false
        }

        override fun pauseAll() {
            DownloadPool.getInstance().pauseAll()
        }

        override fun queryProgress(taskId: String?): Int {
            if (taskId != null) {
                return DownloadPool.getInstance().getTaskProgress(taskId)
            }

            return 0
        }

        // This locks the same monitor as broadcastToOtherProcesses, so callbacks cannot be added
        // or removed while a broadcast is iterating the list.
        override fun unregisterCallback(callback: IRemoteEventCallback?, clientId: Int) {
            synchronized(callbackList) {
                callbackList.unregister(callback)
            }
        }

        override fun registerCallback(callback: IRemoteEventCallback?, clientId: Int) {
            synchronized(callbackList) {
                callbackList.register(callback, clientId)
            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binderStub
    }

    override fun onCreate() {
        super.onCreate()

        DownloadPool.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        DownloadPool.getInstance().removeListener(this)
    }

    /**
     * A single "taskSpec" and a "taskSpecList" may both be present, and each one is started. With
     * START_STICKY the system may recreate the service with a null intent, and then nothing is
     * started.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val taskSpec = intent?.getParcelableExtra<TaskSpec?>("taskSpec")
        val taskSpecList = intent?.getParcelableArrayListExtra<TaskSpec>("taskSpecList")

        if (taskSpec != null) {
            startTask(taskSpec)
        }

        if (!taskSpecList.isNullOrEmpty()) {
            taskSpecList.forEach { startTask(it) }
        }

        return START_STICKY
    }

    override fun onTaskCreated(taskId: String, dir: String?, name: String?) {
        // Null dir or name is kept as a null entry, so dir is always at index 0 and name at
        // index 1.
        dispatchCallback {
            it.onEvent(
                taskId,
                8,
                arrayOf(dir, name)
            )
        }
    }

    override fun onDownloadFailed(
        taskId: String,
        errorCodes: List<Int>?,
        totalSize: Long,
        loadedSize: Long
    ) {
        // Arguments are the error codes joined by commas (an empty string when the list is null),
        // then the total and loaded sizes. For example, codes [3, 7], total 100 and loaded 40 give
        // ["3,7", "100", "40"].
        dispatchCallback {
            it.onEvent(
                taskId,
                9,
                listOfNotNull(errorCodes?.joinToString(",") { code -> code.toString() } ?: "", totalSize, loadedSize)
                    .map { s -> s.toString() }.toTypedArray()
            )
        }
    }

    /**
     * Arguments are in the order speed, total size, loaded size, progress, so receivers must read
     * them by position.
     */
    override fun onSpeedUpdate(taskId: String, speed: Long, totalSize: Long, loadedSize: Long, progress: Int) {
        dispatchCallback {
            it.onEvent(taskId, 3,
                listOfNotNull(speed, totalSize, loadedSize, progress).map {s-> s.toString() }.toTypedArray()
            )
        }
    }

    override fun onDownloadCancelled(taskId: String) {
        dispatchCallback { it.onEvent(taskId, 5, EmptyArrays.getEmptyStrings()) }
    }

    override fun onDownloadPaused(taskId: String) {
        dispatchCallback { it.onEvent(taskId, 6, EmptyArrays.getEmptyStrings()) }
    }

    /**
     * Arguments are the total size and then the loaded size, as decimal strings.
     */
    override fun onDownloadProgress(taskId: String, totalSize: Long, loadedSize: Long) {
        dispatchCallback {
            it.onEvent(
                taskId,
                4,
                listOfNotNull(totalSize, loadedSize).map { s -> s.toString() }.toTypedArray()
            )
        }
    }

    override fun onDownloadResumed(taskId: String) {
        dispatchCallback { it.onEvent(taskId, 2, EmptyArrays.getEmptyStrings()) }
    }

    override fun onRetry(taskId: String, retryTimes: Int) {
        dispatchCallback {
            it.onEvent(
                taskId,
                7,
                listOfNotNull(retryTimes).map { s -> s.toString() }.toTypedArray()
            )
        }
    }

    override fun onDownloadFinished(taskId: String) {
        dispatchCallback { it.onEvent(taskId, 10, EmptyArrays.getEmptyStrings()) }
    }

    override fun onTaskRemoved(taskId: String) {
        dispatchCallback { it.onEvent(taskId, 1, EmptyArrays.getEmptyStrings()) }
    }

    /**
     * The request is built from the spec, given a verifier and this service as listener, then
     * enqueued in one chain.
     */
    private fun startTask(taskSpec: TaskSpec) {
        DownloadTaskFactory.makeRequest(
            applicationContext,
            taskSpec
        ).setVerifier(object : DownloadCallback {
            override fun onDownloaded(targetFile: File, downloadLength: Long) {
                // Let the other processes verify the downloaded file; a non-zero result fails the task
                broadcastToOtherProcesses { callback ->
                    val idSource = "${taskSpec.url}${taskSpec.headers?.get("Range") ?: ""}"
                    val id = when (taskSpec) {
                        is BlockSpec -> Md5Utils3.md5String(idSource) + "_${taskSpec.index}"
                        else -> Md5Utils3.md5String(idSource)
                    }
                    val result = callback.verify(id, targetFile.absolutePath, downloadLength)
                    if (result != 0) {
                        // This exception is not a RemoteException, so it escapes the broadcast
                        // loop and the remaining callbacks are not asked. The finally block still
                        // ends the broadcast.
                        throw InternalVerifierException(result)
                    }
                }
            }
        }).setListener(this).build().enqueue()
    }

    private fun broadcastToOtherProcesses(action: (IRemoteEventCallback) -> Unit) {
        synchronized(callbackList) {
            // RemoteCallbackList allows only one broadcast at a time, so every beginBroadcast
            // needs a matching finishBroadcast. The finally block guarantees this even when an
            // action throws.
            val total = callbackList.beginBroadcast()
            try {
                for (i in 0 until total) {
                    val pid = callbackList.getBroadcastCookie(i) as Int
                    // Callbacks whose cookie equals this process's pid are skipped, so only other
                    // processes receive events and verify requests.
                    if (pid == Process.myPid()) {
                        continue
                    }

                    try {
                        val item = callbackList.getBroadcastItem(i)
                        item?.apply(action)
                    } catch (e: RemoteException) {
                        logE("Error invoking a remote callback", e)
                    }
                }
            } finally {
                callbackList.finishBroadcast()
            }
        }
    }

    /**
     * Events use the same path as verification, so they are also serialized under the callbackList
     * lock and skip this process.
     */
    private fun dispatchCallback(action: (IRemoteEventCallback) -> Unit) {
        broadcastToOtherProcesses { action(it) }
    }
}
