/*
 * A net_time metric event with default error code "4". It remembers the last image_size passed at
 * end and reports it under size.
 */
package app.core

class NetTimeReporter : ReportableEvent() {
    private var imageSize: String? = null

    override fun getMetricName(): String = "net_time"

    override fun getDefaultErrorCode(): String = "4"

    override fun onEnd(
        name: String?,
        category: String?,
        params: Map<String, String>?
    ) {
        super.onEnd(name, category, params)
        // A missing or null image_size keeps the earlier value.
        imageSize = params?.get("image_size") ?: imageSize
    }

    override fun toReportMap(): MutableMap<String, String?> {
        val map = super.toReportMap()
        imageSize?.let { map["size"] = it }
        return map
    }

    companion object
}
