/*
 * Holds what is needed to report one exposure and sends it at most once per instance, unless the
 * configured strategy allows repeats. dispatchExposure prefers running the exposure script. Only
 * when there is no script does it send an ExposureEvent built from props, eventId and extensions.
 */
package app.core

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.ExposureEvent

data class ExposureInfo(
    val eventId: String?,
    val exposureJs: String?,
    val extensions: Map<String, String>,
    val props: Map<String, Any?>,
) {
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy.
     */
    var isExposed: Boolean = false

    fun dispatchExposure(dynamicContext: DynamicContext) {
        if (isExposed && !DynamicViewCoreConfiguration.exposureStrategy.allowRepeatExposure()) {
            return
        }

        if (!exposureJs.isNullOrEmpty()) {
            dynamicContext.jsRunner.evaluateString(exposureJs)
        } else if (eventId != null) {
            dynamicContext.dispatchExposureEvent(ExposureEvent(props, eventId, extensions))
        }

        // Set even when there is neither a script nor an event id, so such an item counts as
        // exposed without anything being sent.
        isExposed = true
    }
}
