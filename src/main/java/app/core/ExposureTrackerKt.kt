/*
 * Builds an exposure monitor whose visibility flow passes an event only once at least half of the
 * view is visible and has stayed so for 500 ms, and hands onExposure to the monitor; unless the
 * global exposure strategy allows repeats, only the first such event gets through.
 */
package app.core

import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.internal.exposure.ExposureMonitor
import com.bilibili.dynamicview2.internal.exposure.transformer.emitAfterDuration
import com.bilibili.dynamicview2.internal.exposure.transformer.filterByVisibleArea
import kotlinx.coroutines.flow.take

/**
 * 曝光检测
 *
 *  1. 可见区大小超过50%.
 *  2. 进入可见区域超过500毫秒.
 */
internal fun createExposureTracker(onExposure: () -> Unit): ExposureMonitor {
    return ExposureMonitor(transformer = { flow ->
        val filteredFlow = flow.filterByVisibleArea(0.5f)
            .emitAfterDuration(500)
        if (!DynamicViewCoreConfiguration.exposureStrategy.allowRepeatExposure()) {
            // 只保留首次曝光
            filteredFlow.take(1)
        } else {
            filteredFlow
        }
    }, onExposure = onExposure)
}
