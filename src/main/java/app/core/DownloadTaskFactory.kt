package app.core

import com.bilibili.lib.okdownloader.Dispatcher2
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

fun DownloadRequestFactory.make(spec: TaskSpec): DownloadTask2 {
    val task = makeRequest(spec)
    // Flag bit 4 calls buildTask before build.
    if ((spec.flag and 4) == 4) task.buildTask()
    return task.build()
}

fun DownloadRequestFactory.makeRequest(spec: TaskSpec): DownloadTaskBuilder {
    // callbackOn indexes Dispatcher2.values(); an out-of-range value throws. Type 1 is HTTP, 2 is
    // BTS, anything else default.
    val request = when (spec.taskType) {
        1 -> createHttp(spec.url)
        2 -> createBts(spec.url)
        else -> create(spec.url)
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
    // Flag bit 8 marks the request as continuing.
    request.setContinuing((spec.flag and 8) == 8)

    spec.tag?.let { request.setTag(it) }

    if (spec.isRejectedWhenFileExists) {
        request.disableCache()
    }

    spec.headers?.forEach { (key, value) ->
        request.addHeader(key, value)
    }

    // Flag bit 16 applies withDefaults last, after tag, cache and headers are set.
    if ((spec.flag and 16) == 16) request.withDefaults()

    return request
}
