/*
 * Turns image load events into report parameter maps that go to trackPreload. Events of type 0
 * drop the request's record from a ControllerRequestListener. Types 3 and 5 build a success or a
 * failure map. Both maps pass through shouldReport, which needs a request, origin code 5, and no
 * memory-cache miss recorded for the event's requestId. bindController must hand that listener a
 * controller before its cache-miss records can be looked up.
 */
package app.core

import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.fresco.drawee.backends.pipeline.info.ControllerRequestListener
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.backends.pipeline.info.ImagePerfData
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Reports load metrics through ImagePerfDataListener. Instances come only from create(), and nothing
 * is reported until updateRequest has set a non-null request.
 */
class ImageMetricsReporter private constructor() : ImagePerfDataListener {
    private var request: ImageRequest? = null
    /**
     * Holds per-request records queried by requestId; bindController attaches it and clearRecord
     * releases entries.
     */
    private val infoCollector = ControllerRequestListener()

    override fun onImageVisibilityUpdated(eventData: ImagePerfData?, type: Int) {
    }

    override fun onImageLoadStatusUpdated(eventData: ImagePerfData?, type: Int) {
        // Every throwable is logged here rather than thrown, so a failing report never escapes
        // this callback.
        try {
            when (type) {
                // request released
                0 -> {
                    // A null event is ignored for every handled type.
                    val event = eventData ?: return
                    clearRecord(event.requestId)
                }
                // load succeeded
                3 -> {
                    val event = eventData ?: return
                    reportSuccess(event)
                }
                // load failed
                5 -> {
                    val event = eventData ?: return
                    reportError(event)
                }
            }
        } catch (e: Throwable) {
            ImageLogger.instance.error("ImagePerDataListenerImpl", "happen unknow exception", e)
        }
    }

    fun bindController(controller: PipelineDraweeController?) {
        infoCollector.setController(controller)
    }

    fun updateRequest(request: ImageRequest?) {
        this.request = request
    }

    private fun reportSuccess(event: ImagePerfData) {
        if (!shouldReport(event)) {
            return
        }
        val params = buildParams(event, success = true).apply {
            // Example: final image set at 1250 ms and submit at 1000 ms give req_time "250".
            this["req_time"] = (event.controllerFinalImageSetTimeMs - event.controllerSubmitTimeMs).toString()
        }
        trackPreload(params, true)
    }

    private fun reportError(event: ImagePerfData) {
        if (!shouldReport(event)) {
            return
        }
        val params = buildParams(event, success = false).apply {
            this["req_time"] = (event.controllerFailureTimeMs - event.controllerSubmitTimeMs).toString()
            // Every failure is reported with the same fixed error_code, whatever the cause.
            this["error_code"] = "6"
        }
        trackPreload(params, false)
    }

    private fun shouldReport(event: ImagePerfData): Boolean {
        val cacheKey = event.requestId
        // Nothing is reported before updateRequest has supplied a request, even when the event
        // carries its own.
        if (request == null) {
            return false
        }
        // A null requestId skips the cache-miss check, so such events pass on origin alone.
        return event.imageOrigin == 5 && (cacheKey == null || !infoCollector.isMemoryCacheMiss(cacheKey))
    }

    private fun buildParams(event: ImagePerfData, success: Boolean): MutableMap<String, String?> {
        // The event's own request wins; the one from updateRequest is used only when the event has
        // none.
        val currentRequest = event.imageRequest ?: request
        return mutableMapOf(
            "width" to (event.imageInfo?.width?.toString() ?: "0"),
            "height" to (event.imageInfo?.height?.toString() ?: "0"),
            "image_ext" to currentRequest?.extractFileName(),
            "req_url" to currentRequest?.sourceUri?.toString(),
            "style" to currentRequest?.cacheKey(),
            "origin" to qualityCode(event.imageOrigin, success),
            "memory_time" to "0",
            "is_animated" to "0",
            "net_time" to "-2",
            "disk_time" to "-2",
            "dec_time" to "-2",
            "memory_encode_time" to "-2"
        )
    }

    private fun clearRecord(cacheKey: String?) {
        infoCollector.releaseRequest(cacheKey)
    }

    companion object Factory {
        /**
         * Returns null when network reporting is off or reading the config throws. The inner
         * return leaves create directly, and getOrNull turns a caught exception into null.
         */
        fun create(): ImageMetricsReporter? {
            return runCatching {
                return if (BiliImageLoader2.imageConfig.imageReportConfig.isNetworkAllowed) {
                    ImageMetricsReporter()
                } else {
                    null
                }
            }.getOrNull()
        }
    }
}
