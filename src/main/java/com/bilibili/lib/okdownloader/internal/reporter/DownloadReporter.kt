/*
 * Turns download events and task outcomes into key/value maps and sends them with Neurons.trackT,
 * using one event id for events and another for results. trackEvent merges caller extras first and
 * then writes its own keys. trackResult skips block specs and routes blank URLs to a TaskTracker
 * instead; every other spec gets one result record. Neurons failures are caught and at most
 * logged, so reporting does not throw to the caller.
 */
package com.bilibili.lib.okdownloader.internal.reporter

import androidx.annotation.RestrictTo
import androidx.collection.ArrayMap
import app.core.DownloadEventType
import app.core.DownloaderLogger
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.okdownloader.internal.spec.BlockSpec
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import com.bilibili.lib.okdownloader.internal.trackers.TaskTracker
import java.io.File

/** 用于打点 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DownloadReporter : TaskReporter, DownloaderLogger {

    /**
     * Created only on the first blank-URL result, so runs that only see valid URLs never build a
     * TaskTracker.
     */
    private val highEnergyTracker by lazy { TaskTracker() }

    override val tag get() = "ReportTracker"

    override fun trackEvent(event: DownloadEventType, spec: TaskSpec, extra: Map<String, String>?) {
        logI("trackEvent event = $event")
        val map = ArrayMap<String, String>()
        if (extra != null) {
            map.putAll(extra)
        }
        // These keys are written after putAll, so an extra named event, description, url or path
        // is replaced by the spec's value (and tag too, when the spec has one).
        map["event"] = "${event.event}"
        map["description"] = event.msg
        spec.tag?.let { map["tag"] = it }
        map["url"] = spec.url
        map["path"] = spec.dir + File.separator + spec.fileName
        try {
            Neurons.trackT(
                false,
                "infra.bilidownloader.event.tracker",
                map
            ) {
                true
            }
        } catch (ignored: NoClassDefFoundError) {
        } catch (t: Throwable) {
            // NoClassDefFoundError is dropped without logging, so a build lacking the Neurons
            // classes stays silent; any other throwable is logged.
            logE("Neurons/trackEvent ex = $t", t)
        }
    }

    override fun trackResult(
        success: Boolean,
        spec: TaskSpec,
        retryCount: Int,
        errorCodes: Collection<Int>?,
        httpCodes: Collection<Int>?,
        throwable: Throwable?
    ) {
        logD("Task ${spec.url} execute result = $success, retryCount = $retryCount, errorCodes = $errorCodes")

        // 原子块级别的结果的回调,不需要打点
        if (spec is BlockSpec) return

        // A URL of only whitespace, such as three spaces, counts as missing: the tracker records
        // it and no rate record is sent.
        if (spec.url.isEmpty() || spec.url.isBlank()) {
            logW("Invalid download task, url is empty!")
            highEnergyTracker.trackEmptyUrl(spec)
            return
        }

        val map = HashMap<String, String>().apply {
            put("fileName", spec.fileName)
            put("fileUrl", spec.url)
            put("retry", "$retryCount")
            put("filePath", spec.dir + File.separator + spec.fileName)
            // A null collection becomes an empty string; for example, errorCodes [3, 7] is sent as
            // "3,7".
            put("errorCodes", errorCodes?.joinToString(",") ?: "")
            put("httpCodes", httpCodes?.joinToString(",") ?: "")
            put("success", if (success) "1" else "0")
            put("sourceType", "${spec.sourceType}")
            // The throwable is sent only for failures; on success it is left out even when one was
            // passed.
            if (!success && throwable != null) {
                put("throwable", "$throwable")
            }
            spec.tag?.let { put("tag", it) }
        }

        try {
            Neurons.trackT(false, "infra.bilidownloader.rate", map) {
                true
            }
        } catch (ignored: NoClassDefFoundError) {
        } catch (t: Throwable) {
            logE("Neurons/trackT ex = $t", t)
        }
    }
}
