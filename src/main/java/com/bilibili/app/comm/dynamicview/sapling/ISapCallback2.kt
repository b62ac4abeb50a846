/*
 * Same callback shape as ISapCallback, but typed for SapNode2, the node form that
 * SapJniInterface.layout returns.
 */
package com.bilibili.app.comm.dynamicview.sapling

import androidx.annotation.Keep

@Keep
interface ISapCallback2 {
    fun onMeasure(
        node: SapNode2,
        width: Float,
        widthMeasureMode: SapNodeMeasureMode,
        height: Float,
        heightMeasureMode: SapNodeMeasureMode
    ): SapSize
    fun onReportError(errorDomain: String, errorDescription: String)
    fun onReportPerformance(info: HashMap<String, String>)
}
