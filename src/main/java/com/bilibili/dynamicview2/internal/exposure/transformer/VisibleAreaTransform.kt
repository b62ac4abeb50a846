/*
 * Maps bounds to whether the visible area divided by the full area strictly exceeds
 * visibleAreaRatio; null bounds give false.
 */
package com.bilibili.dynamicview2.internal.exposure.transformer

import app.core.ViewBounds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<ViewBounds?>.filterByVisibleArea(visibleAreaRatio: Float): Flow<Boolean> {
    return map {
        if (it == null) {
            false
        } else {
            val visibleArea = it.visibleBounds.width() * it.visibleBounds.height()
            val fullArea = it.fullBounds.width() * it.fullBounds.height()
            // The comparison is strict: 50x100 visible out of 100x100 gives 0.5, which is false at
            // a ratio of 0.5.
            visibleAreaRatio < visibleArea.toFloat() / fullArea
        }
    }
}
