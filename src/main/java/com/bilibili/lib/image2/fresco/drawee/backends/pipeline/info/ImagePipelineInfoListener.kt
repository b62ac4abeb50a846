package com.bilibili.lib.image2.fresco.drawee.backends.pipeline.info

import app.core.CacheTimingTracker
import app.core.DecodeTimeReporter
import app.core.DiskTimeMetric
import app.core.MemoryEncodeTimeTag
import app.core.MemoryTimeTracker
import app.core.NetTimeReporter
import app.core.ReportableEvent
import app.core.cacheKey
import app.core.extractFileName
import app.core.producerCode
import app.core.qualityCode
import app.core.trackPreload
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.facebook.common.time.AwakeTimeSinceBootClock
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * hook request listener,
 * - note: 1. Record the time of each phase(producer) in the image.
 *    - note: 2. Report the details of each phase
 *    - note: 3. Release all resource
 */
internal class ImagePipelineInfoListener private constructor(
    private val producerFactory: () -> Map<String, ReportableEvent> = {
        mapOf(
            "DecodeProducer" to DecodeTimeReporter(),
            "NetworkFetchProducer" to NetTimeReporter(),
            "EncodedMemoryCacheProducer" to MemoryEncodeTimeTag(),
            "BitmapMemoryCacheProducer" to MemoryTimeTracker(),
            "BitmapMemoryCacheGetProducer" to CacheTimingTracker(),
            "DiskCacheProducer" to DiskTimeMetric()
        )
    },
) : RequestListener {

    // Maps request id to that request's events, keyed by producer name. onRequestStart fills each
    // entry with a new set from producerFactory. Producer callbacks for names that are not in the
    // set are ignored.
    private var producerStates = ConcurrentHashMap<String, Map<String, ReportableEvent>>()

    // The start and end times both come from this clock, so their difference is the request
    // duration.
    private val clock = AwakeTimeSinceBootClock.get()

    private val preDataMap = ConcurrentHashMap<String, PreData>()

    // Called after a report is sent and on cancellation, so per-request state does not outlive the
    // request.
    private fun removeRequest(requestId: String) {
        producerStates.remove(requestId)
        preDataMap.remove(requestId)
    }

    private fun addBundleOrigin(requestId: String, map: MutableMap<String, String?>) {
        // The value is still "-2" only when onUltimateProducerReached never ran after
        // onRequestStart.
        if (preDataMap[requestId]?.origin == "-2") {
            // origin was never set by a producer, so attach a bundled one
            map["origin"] = qualityCode(5, true)
            map["bundled"] = "1"
        }
    }

    // mapOf keeps insertion order, so on duplicate keys an event later in the factory list
    // overwrites an earlier one. An unknown id yields an empty map.
    private fun collectRequestExtras(requestId: String): Map<String, String?> {
        val result = mutableMapOf<String, String?>()
        producerStates[requestId]?.let { eventMap ->
            eventMap.entries.forEach { result.putAll(it.value.toReportMap()) }
        }
        return result
    }

    // Example: if two events report error_msg "a" and "b", the result is "a##;b". If none report
    // it, the result is "".
    private fun joinExtraValues(requestId: String, key: String): String {
        var result = ""
        producerStates[requestId]?.let { eventMap ->
            eventMap.entries.forEach {
                it.value.toReportMap()[key]?.let { value ->
                    result = if (result.isNotEmpty()) {
                        result + "##;" + value
                    } else {
                        value
                    }
                }
            }
        }
        return result
    }

    // Does nothing without PreData, meaning the start was never seen or the entry was already
    // removed. The base fields are written first, so buildExtra can override them, as the failure
    // path does with origin.
    private fun reportRequest(
        requestId: String,
        success: Boolean,
        buildExtra: (MutableMap<String, String?>) -> Unit,
    ) {
        try {
            val preData = preDataMap[requestId] ?: return
            // Example: a start at 1000 and a now of 1250 give a req_time of "250".
            val cost = clock.now() - preData.startTimeMs

            val extra = mutableMapOf<String, String?>()
            extra["req_time"] = "$cost"
            extra["req_url"] = preData.imageRequest?.sourceUri?.toString()
            extra["style"] = preData.imageRequest?.cacheKey()
            extra["image_ext"] = preData.imageRequest?.extractFileName()
            extra["lowest_cache_level"] = preData.imageRequest?.lowestPermittedRequestLevel?.name
            extra["origin"] = preData.origin
            extra["fail_ultimate_name"] = preData.failUltimateName

            buildExtra(extra)

            // If memory_prepare_time is absent, memory_time becomes null.
            if (extra["memory_time"] == "-2" &&
                !isMemoryCacheHit(requestId)
            ) {
                // not served from the bitmap memory cache: report the prepare time instead
                extra["memory_time"] = extra["memory_prepare_time"]
                // Marks that memory_time holds the substituted prepare time.
                extra["memory_tag"] = "1"
            }

            trackPreload(extra, success)
        } catch (ex: Throwable) {
            // if report fail, do not affect the origin flow.
            ImageLogger.logException("ImagePerDataCommonListener", "happen unknown exception", ex)
        }
    }

    override fun onRequestSuccess(request: ImageRequest, requestId: String, success: Boolean) {
        // The success parameter is ignored, and the report is always sent as a success.
        reportRequest(requestId, true) { extra ->
            extra.putAll(collectRequestExtras(requestId))

            addBundleOrigin(requestId, extra)
        }
        // Must run after the report, because reporting and collecting both read the state this
        // clears.
        removeRequest(requestId)
    }


    override fun onRequestStart(request: ImageRequest, result: Any?, requestId: String, success: Boolean) {
        // Overwrites any earlier state for the same id. "-2" stands until an ultimate producer
        // reports.
        preDataMap[requestId] = PreData(request, clock.now(), "-2")
        producerStates[requestId] = producerFactory.invoke()
    }

    // Each call overwrites origin, so the last producer wins. failUltimateName is set only on
    // failure and is never cleared by a later success.
    override fun onUltimateProducerReached(requestId: String, producerName: String, success: Boolean) {
        preDataMap[requestId]?.let {
            it.origin = qualityCode(producerName.producerCode(), success)
        }

        if (!success) {
            preDataMap[requestId]?.failUltimateName = producerName
        }
    }

    // Unlike the success path, origin is always forced to the failure code, whatever a producer
    // recorded.
    override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, success: Boolean) {
        reportRequest(requestId, false) { extra ->
            extra.putAll(collectRequestExtras(requestId))

            // error info
            extra["error_msg"] = joinExtraValues(requestId, "error_msg")
            extra["error_code"] = joinExtraValues(requestId, "error_code")
            // Falls back to the exception class name, then to "unexpected".
            extra["error_msg_extra"] = throwable?.message
                ?: throwable?.javaClass?.canonicalName ?: "unexpected"

            extra["origin"] = qualityCode(1, false)
        }

        removeRequest(requestId)
    }


    /**
     * A request counts as a miss unless both bitmap memory cache producers are running.
     */
    fun isMemoryCacheMiss(requestId: String): Boolean {
        // An id with no recorded state is not counted as a miss.
        val eventMap = producerStates[requestId] ?: return false
        val bitmap = eventMap["BitmapMemoryCacheProducer"]
        if (bitmap is MemoryTimeTracker && bitmap.isRunning()) {
            val bitmapGet = eventMap["BitmapMemoryCacheGetProducer"]
            if (bitmapGet is MemoryTimeTracker && bitmapGet.isRunning()) {
                return false
            }
        }

        return true
    }

    private fun isMemoryCacheHit(requestId: String): Boolean {
        val eventMap = producerStates[requestId] ?: return false
        val bitmap = eventMap["BitmapMemoryCacheProducer"]
        // Only the BitmapMemoryCacheProducer tracker is checked here, whereas a miss also looks at
        // the get producer.
        return bitmap is MemoryTimeTracker && bitmap.isRunning()
    }


    // Resets the trackers but keeps the entries. Removal happens only in onSubmit, onFailure and onCancellation.
    fun release(requestId: String) {
        // Does nothing if the request's state was already removed.
        producerStates[requestId]?.let { eventMap ->
            eventMap.entries.forEach { it.value.reset() }
        }
    }

    override fun onProducerStart(requestId: String, producerName: String) {
        // Events are dispatched by producer name to the tracker created for this request.
        producerStates[requestId]?.get(producerName)?.onStart(requestId, producerName)
    }

    override fun onProducerEvent(requestId: String?, producerName: String?, message: String?) {
        // do nothing
    }

    override fun onProducerFinishWithFailure(
        requestId: String,
        producerName: String,
        t: Throwable,
        extraMap: Map<String, String>?,
    ) {
        producerStates[requestId]?.get(producerName)?.onError(requestId, producerName, t, extraMap)
    }

    // Drops the state without sending a report.
    override fun onRequestCancellation(requestId: String?) {
        requestId?.let { removeRequest(it) }
    }

    // Always true, so producers supply the extraMap that is passed on to onEnd and onError.
    override fun requiresExtraMap(requestId: String): Boolean {
        return true
    }

    override fun onProducerFinishWithSuccess(requestId: String, producerName: String, extraMap: Map<String, String>?) {
        producerStates[requestId]?.get(producerName)?.onEnd(requestId, producerName, extraMap)
    }

    override fun onProducerFinishWithCancellation(requestId: String?, origin: String?, states: Map<String, String>?) {
        // do nothing
    }

    companion object {
        fun createIfEnabled(): ImagePipelineInfoListener? {
            return try {
                // Returns null when report caching is off or reading the config throws, and
                // callers treat null as disabled.
                if (BiliImageLoader2.imageConfig.imageReportConfig.isCacheable) {
                    ImagePipelineInfoListener()
                } else {
                    null
                }
            } catch (ex: Throwable) {
                null
            }
        }
    }

    // origin and failUltimateName are mutable because producer callbacks update them after
    // onRequestStart creates this record.
    private data class PreData(
        val imageRequest: ImageRequest?,
        val startTimeMs: Long,
        var origin: String,
        var failUltimateName: String? = null,
    )
}
