/*
 * Turns a saved TaskSpec back into a configured download request or a built task. makeRequest
 * picks the request kind from the task type, copies every spec field onto the builder and then
 * applies bits of spec.flag. makeTask runs that same path and then calls build. The Context
 * overload only looks up the download service and delegates.
 */
package app.core

import android.content.Context
import com.bilibili.lib.okdownloader.Dispatcher2
import com.bilibili.lib.okdownloader.OkDownloader
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

/** Builds download tasks from saved task specs (restored or sent from another process). */
object DownloadTaskFactory {
    @JvmStatic
    fun makeTask(factory: DownloadRequestFactory, spec: TaskSpec): DownloadTask2 {
        val task = makeRequest(factory, spec)
        // Bit 4 of the flag asks for buildTask before build; with only other bits set, such as
        // flag 8, just build runs.
        if ((spec.flag and 4) == 4) task.buildTask()
        return task.build()
    }

    /** A request in the given process's context: the app's download service makes it. */
    @JvmStatic
    fun makeRequest(context: Context, spec: TaskSpec): DownloadTaskBuilder =
        makeRequest(OkDownloader.getDownloadService(context), spec)

    @JvmStatic
    fun makeRequest(factory: DownloadRequestFactory, spec: TaskSpec): DownloadTaskBuilder {
        // Type 1 makes an HTTP request, 2 a BTS one, and any other value a generic task;
        // callbackOn below is used as a Dispatcher2 ordinal, so an out-of-range value makes the
        // array lookup throw.
        val request = when (spec.taskType) {
            1 -> factory.createHttp(spec.url)
            2 -> factory.createBts(spec.url)
            else -> factory.newTask(spec.url)
        }.setDir(spec.dir)
            .setFileName(spec.fileName)
            .setFlags(spec.networkPolicy)
            .setPriority(spec.priority)
            .setMd5(spec.md5)
            .setRetryTime(spec.maxRetry)
            .setSpeedLimit(spec.speedLimit)
            .setTotalSize(spec.totalSize)
            .setSourceType(spec.sourceType)
            .setIntercept(spec.isIntercept)
            .setDispatchers(Dispatcher2.values()[spec.callbackOn])
            .setSuffix(spec.sourceFileSuffix)
        // Bit 8 marks the request as continuing, e.g. flag 12 sets this and also triggers
        // buildTask in makeTask.
        request.setContinuing((spec.flag and 8) == 8)

        spec.tag?.let { request.setTag(it) }

        if (spec.isRejectedWhenFileExists) {
            request.disableCache()
        }

        spec.headers?.forEach { (key, value) ->
            request.addHeader(key, value)
        }

        // Bit 16 applies withDefaults last, after all spec values, the tag, the cache setting and
        // the headers are set.
        if ((spec.flag and 16) == 16) request.withDefaults()

        return request
    }
}
