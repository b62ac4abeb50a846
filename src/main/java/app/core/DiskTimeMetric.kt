/*
 * Metric for disk-cache timing that adds the encoded image size to its report when the cache
 * lookup succeeded.
 */
package app.core

class DiskTimeMetric : ReportableEvent() {
    override fun getMetricName(): String =
        "disk_time"
    override fun getDefaultErrorCode(): String =
        "5"

    private var _imageSize: String? = null

    companion object

    /**
     * Adds "size" only after a matching onEnd has stored one.
     */
    public override fun toReportMap(): MutableMap<String, String?> {
        return super.toReportMap().apply {
            _imageSize?.let {
                put("size", it)
            }
        }
    }

    /**
     * Stores the size only when cached_value_found is exactly "true" and encodedImageSize is
     * present. Otherwise any value stored by an earlier call is kept.
     */
    public override fun onEnd(beginAnchor: String?, endAnchor: String?, args: Map<String, String>?) {
        super.onEnd(beginAnchor, endAnchor, args)
        val res = args
        val cacheValueFound: String? = res?.get("cached_value_found")
        if ((if (cacheValueFound == "true") cacheValueFound else null) != null &&
            res != null && res["encodedImageSize"] != null) {
            _imageSize = res["encodedImageSize"]
        }
    }
}
