/*
 * Collects download settings through chained setters and turns them into a task. build makes a
 * TaskSpec, a multi-part one when taskType is 1 and a single one otherwise. It wraps that spec in
 * a concrete task, then in a RecreatableTask whose factory rebuilds a fresh task from the
 * builder's current fields. Single tasks may get a retry wrapper and always get a NotifyingTask,
 * which reports to a copy of the listeners on the chosen dispatcher. When no verifier is set,
 * Md5Verifier checks size and checksum.
 */
package com.bilibili.lib.okdownloader.internal.core

import android.content.Context
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.core.ActivityTaskTracker
import app.core.DownloadCallback
import app.core.DownloadListener
import app.core.DownloadTask2
import app.core.DownloadTask3
import app.core.DownloadTaskBuilder
import app.core.InternalVerifierException
import app.core.Md5Utils3
import app.core.MultiTask
import app.core.RecreatableTask
import app.core.ResponseDownloader
import app.core.RetryTaskWrapper
import app.core.SingleDownloadTask
import app.core.TagMarker
import com.bilibili.lib.okdownloader.Dispatcher2
import com.bilibili.lib.okdownloader.internal.spec.MultiSpec
import com.bilibili.lib.okdownloader.internal.spec.SingleSpec
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

@Suppress("JoinDeclarationAndAssignment")
class TaskBuilder(private val context: Context,
    private val taskType:Int,
    private val lifecycleTracker: ActivityTaskTracker?,
    private val url:String)
    : DownloadTaskBuilder {
    private var dir: String
    private var fileName: String
    private var md5: String? = null
    /**
     * Starts with bit 0x8 set, so resuming is on unless setContinuing(false) clears it.
     */
    private var flags = 8
    private var network = 3
    private var speedLimit = -1
    private var retryTime = 3
    private var sourceType = 0
    private var totalSize = 0L
    private var tag: String? = null
    private var intercept = false
    private var disableCache = false
    private var dispatchers = Dispatcher2.UI
    private var headers: MutableMap<String, String>? = null
    private var priority = 5
    private var timeout = 1000L
    /**
     * Every listener added is kept here. Each created task gets its own CopyOnWriteArraySet copy,
     * so listeners added after a task is built never reach it, and equal listeners collapse into
     * one.
     */
    private val listeners = ArrayList<DownloadListener>()
    private var suffix = ".temp"
    private var downloadVerifier : DownloadCallback? = null

    init {
        dir = File(context.filesDir, "download").absolutePath
        // By default the file name is the whole URL text. An empty URL gives "none.file".
        fileName = if (url.isNotEmpty()) url else "none.file"
    }

    override fun build(): DownloadTask2 {
        return createTask(flags).let {
            // The factory lambda reads flags and the other fields each time it is called. Settings
            // changed after build therefore show up in recreated tasks.
            RecreatableTask(context, { createTask(flags) }, lifecycleTracker, it)
        }
    }


    private fun buildSpec(dlFlags: Int): TaskSpec {
        // task type 1 is the multi-part download
        return if (taskType != 1) {
            // The dispatcher is passed as its enum ordinal (UI 0, SERIAL 1, UNCONFINED 2), so
            // reordering Dispatcher2 changes the stored value. MultiSpec takes priority before
            // timeout and has no taskType, unlike SingleSpec.
            SingleSpec(
                url,
                dir,
                fileName,
                md5,
                sourceType,
                network,
                retryTime,
                speedLimit,
                totalSize,
                timeout,
                priority,
                taskType,
                intercept,
                tag,
                disableCache,
                dispatchers.ordinal,
                dlFlags,
                headers,
                suffix
            )
        } else {
            MultiSpec(
                url,
                dir,
                fileName,
                md5,
                sourceType,
                network,
                retryTime,
                speedLimit,
                totalSize,
                priority,
                timeout,
                intercept,
                tag,
                disableCache,
                dispatchers.ordinal,
                dlFlags,
                headers,
                suffix
            )
        }
    }

    private fun createTask(dlFlags: Int) : DownloadTask2 {
        val spec = buildSpec(dlFlags)
        // buildSpec only returns these two types.
        return when (spec) {
            is MultiSpec -> {
                createMultiTask(spec)
            }
            is SingleSpec -> {
                createSingleTask(spec)
            }
            else -> {
                throw AssertionError("${spec::class.java.canonicalName} is not supported.")
            }
        }
    }

    private fun createMultiTask(taskSpec: MultiSpec): DownloadTask3<*> {
        // Multi tasks skip the retry and NotifyingTask layers. Listeners and dispatcher are handed
        // straight to MultiTask.
        return MultiTask(
            inputData = taskSpec,
            listeners = CopyOnWriteArraySet(listeners),
            downloadVerifier = taskSpec.verifierOfDefault(),
            dispatcher = dispatchers)
    }

    private fun createSingleTask(singleSpec: SingleSpec): DownloadTask3<*> {
        val singleTask :DownloadTask3<*> =
            if (singleSpec.taskType == 2) {
                ResponseDownloader( singleSpec,singleSpec.verifierOfDefault())
            } else {
                SingleDownloadTask(inputData = singleSpec,
                    downloadVerifier = singleSpec.verifierOfDefault())
            }

        // A retryTime of 0 or less leaves out the retry wrapper; the default of 3 keeps it.
        val temp = if (retryTime > 0) {
            RetryTaskWrapper(singleTask)
        } else singleTask

        // The notifier wraps the retry layer, so it sits outermost.
        return NotifyingTask(temp, CopyOnWriteArraySet(listeners), dispatchers)
    }

    private fun TaskSpec.verifierOfDefault() : DownloadCallback {
        // A custom verifier replaces the size and Md5 checks entirely. The same verifier instance
        // goes to every task the builder creates, including recreated ones.
        return downloadVerifier ?: Md5Verifier(this)
    }

    override fun withDefaults(): DownloadTaskBuilder {
        // Only ORs in bit 0x10; no other setting changes. The bit reaches the spec through
        // dlFlags.
        flags = flags or 0x10
        return this
    }

    override fun setContinuing(allowBreakContinuing: Boolean): DownloadTaskBuilder {
        // bit 0x8 allows resuming an interrupted download
        flags = if (allowBreakContinuing) flags or 8 else flags and 8.inv()
        return this
    }

    override fun addHeader(name: String, value: String): DownloadTaskBuilder {
        // The map is created on the first header. A repeated name overwrites the earlier value.
        headers = (headers ?: ArrayMap()).also {
            it[name] = value
        }
        return this
    }

    override fun setFileName(fileName: String): DownloadTaskBuilder {
        // An empty name falls back to "none.file", the same as an empty URL does.
        this.fileName = if (fileName.isNotEmpty()) fileName else "none.file"
        return this
    }

    override fun setMd5(md5: String?): DownloadTaskBuilder {
        this.md5 = md5
        return this
    }

    override fun setSpeedLimit(speedLimit: Int): DownloadTaskBuilder {
        this.speedLimit = speedLimit
        return this
    }

    override fun setTag(tag: String): DownloadTaskBuilder {
        this.tag = tag
        return this
    }

    override fun setDir(dir: String): DownloadTaskBuilder {
        this.dir = dir
        return this
    }

    override fun setListener(listener: DownloadListener): DownloadTaskBuilder {
        listeners.add(listener)
        return this
    }

    override fun setSuffix(suffix: String): DownloadTaskBuilder {
        this.suffix = suffix
        return this
    }

    override fun setPriority(priority: Int): DownloadTaskBuilder {
        this.priority = priority
        return this
    }

    override fun buildTask(): TagMarker {
        // Returns a new empty marker that carries none of the builder's settings.
        return DownloadHandle()
    }

    override fun setTotalSize(totalSize: Long): DownloadTaskBuilder {
        this.totalSize = totalSize
        return this
    }

    override fun setRetryTime(retryTime: Int): DownloadTaskBuilder {
        this.retryTime = retryTime
        return this
    }

    /**
     * Despite its name, this sets the network value passed to the spec. The flags bits change only
     * through withDefaults and setContinuing.
     */
    override fun setFlags(network: Int): DownloadTaskBuilder {
        this.network = network
        return this
    }

    override fun setIntercept(interception: Boolean): DownloadTaskBuilder {
        this.intercept = interception
        return this
    }

    override fun disableCache(): DownloadTaskBuilder {
        this.disableCache = true
        return this
    }

    override fun setSourceType(sourceType: Int): DownloadTaskBuilder {
        this.sourceType = sourceType
        return this
    }

    override fun setDispatchers(dispatchers: Dispatcher2): DownloadTaskBuilder {
        this.dispatchers = dispatchers
        return this
    }

    override fun setVerifier(downloadVerifier: DownloadCallback): DownloadTaskBuilder {
        this.downloadVerifier = downloadVerifier
        return this
    }

    private inner class DownloadHandle : TagMarker

    class Md5Verifier(private val taskSpec: TaskSpec) : DownloadCallback {
        override fun onDownloaded(targetFile: File, downloadLength: Long) {
            // A totalSize of 0 skips the size check. With totalSize 1000 and downloadLength 999,
            // this throws code 301.
            if (taskSpec.totalSize != 0L && taskSpec.totalSize != downloadLength) {
                throw InternalVerifierException(301)
            }
            // The comparison is case-sensitive, so an expected "ABC" against a computed "abc"
            // throws code 305. An empty or null md5 skips the check.
            if (!TextUtils.isEmpty(taskSpec.md5)) {
                val expected = taskSpec.md5
                val real = Md5Utils3.fileMd5(targetFile)
                if (!(expected.equals(real, ignoreCase = false))) {
                    throw InternalVerifierException(305, "Md5 not matched!")
                }
            }
        }
    }
}
