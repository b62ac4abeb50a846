/*
 * Callback that can be passed to SapJniInterface.execute; it sizes a SapNode under per-axis
 * measure modes and receives error and performance reports.
 */
package com.bilibili.app.comm.dynamicview.sapling

import androidx.annotation.Keep

@Keep
interface ISapCallback {
    /**
     * Gets the size for node, given the available width and height and each axis's measure mode.
     */
    fun onMeasure(
        node: SapNode,
        width: Float,
        widthMeasureMode: SapNodeMeasureMode,
        height: Float,
        heightMeasureMode: SapNodeMeasureMode
    ): SapSize
    fun onReportError(errorDomain: String, errorDescription: String)
    fun onReportPerformance(info: HashMap<String, String>)
}
