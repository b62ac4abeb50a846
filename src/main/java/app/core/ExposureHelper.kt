/*
 * Gives per-SapNode access to three stored values, each held in a store made by the node2Prop
 * helpers: exposure info, an ExposureMonitor, and a focus-requested flag that starts as false.
 * Exposure info is built by buildExposureInfo from the node's report props and its "@exposure"
 * event.
 */
package app.core

import com.bilibili.dynamicview2.internal.exposure.ExposureMonitor
import com.bilibili.dynamicview2.sapling.SapNode

/** The exposure data kept per dynamic-view node: exposure info, tracker, focus request. */
object ExposureHelper {
    fun getExposureInfo(node: SapNode): ExposureInfo? = exposureInfoCache.getValue(node)

    fun getExposureEntry(node: SapNode): ExposureMonitor? = exposureEntryCache.getValue(node)

    fun setExposureEntry(node: SapNode, entry: ExposureMonitor?) =
        exposureEntryCache.setValue(node, entry)

    // 将Map中值不为空的项拷贝到extensions
    fun putExtensionsFrom(source: Any, extensions: MutableMap<String, String>) {
        // Any source that is not a Map is ignored and leaves extensions untouched.
        if (source !is Map<*, *>) return
        @Suppress("UNCHECKED_CAST")
        val map = source as Map<String, String?>
        for (entry in map) {
            // Entries with a null value are skipped, and a key already in extensions is
            // overwritten.
            entry.value?.let { extensions[entry.key] = it }
        }
    }

    fun isFocusRequested(node: SapNode) = focusRequestedCache.getValue(node)

    fun setFocusRequested(node: SapNode, requested: Boolean) =
        focusRequestedCache.setValue(node, requested)

    private val exposureInfoCache = node2PropExtract { buildExposureInfo(it) }
    private fun buildExposureInfo(node: SapNode): ExposureInfo? {

        val show = ReportProps(node.propsMap).reportShowName
        val exposure = node.events["@exposure"]?.toString()

        // A node with neither a report show name nor an "@exposure" event gets no exposure info.
        if (show == null && exposure == null) {
            return null
        }

        val extensions: MutableMap<String, String> = mutableMapOf()
        ReportProps(node.propsMap).reportShowData?.let {
            putExtensionsFrom(it, extensions)
        }

        val exposureInfo = ExposureInfo(show, exposure, extensions, node.props)
        // Seeds the exposed flag from the node, so a node that already reported is not treated as
        // new.
        exposureInfo.isExposed = node.hasReportedExposure
        return exposureInfo
    }

    private val exposureEntryCache = node2Prop<ExposureMonitor>()

    private val focusRequestedCache = node2Prop(false)
}
