package app.core

import com.bilibili.lib.okdownloader.internal.spec.SingleSpec
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import org.json.JSONException
import org.json.JSONObject

/**
 * The stored row of a queued task (id [taskId]); the headers go in as one JSON object string, as
 * the specs write them into a parcel.
 */
fun TaskSpec.fromTaskSpec(taskId: String): TaskSpecEntity = TaskSpecEntity(
    id = taskId,
    url = url,
    size = totalSize,
    md5 = md5,
    filePath = dir,
    fileName = fileName,
    retryTimes = maxRetry,
    networkOn = networkPolicy,
    netLimit = speedLimit,
    interrupt = isIntercept,
    priority = priority,
    taskType = taskType,
    sourceType = sourceType,
    callbackOn = callbackOn,
    tag = tag,
    rejectedWhenFileExists = isRejectedWhenFileExists,
    flag = flag,
    headers = headers?.let { JSONObject(it).toString() },
    sourceFileSuffix = sourceFileSuffix
)

/** The spec of a stored row, for restoring the task on the next start. */
fun TaskSpecEntity.toSingleSpec(): SingleSpec = SingleSpec(
    url = url,
    dir = filePath,
    fileName = fileName,
    md5 = md5,
    sourceType = sourceType,
    networkPolicy = networkOn,
    maxRetry = retryTimes,
    speedLimit = netLimit,
    totalSize = size,
    priority = priority,
    taskType = taskType,
    isIntercept = interrupt,
    tag = tag,
    isRejectedWhenFileExists = rejectedWhenFileExists,
    callbackOn = callbackOn,
    flag = flag,
    headers = headers?.let { parseHeaders(it) },
    sourceFileSuffix = sourceFileSuffix ?: ".temp"
)

// A malformed header string restores no headers rather than dropping the task.
private fun parseHeaders(json: String): Map<String, String>? = try {
    val obj = JSONObject(json)
    obj.keys().asSequence().associateWith { obj.optString(it) }
} catch (e: JSONException) {
    Logger7.getInstance().error("BiliDownloader", "String to Map<String,String> ex", e)
    null
}
