/*
 * Carries the view, node data, exposure report id and report parameters handed to
 * DynamicViewEventProcessor.onExpose.
 */
package com.bilibili.app.comm.dynamicview

import android.view.View

class ExposureEvent(
    /**
     * 触发事件的 view
     */
    val view: View,
    /**
     * 节点数据
     */
    val nodeData: Map<String, Any?>,
    /**
     * 曝光上报 id
     */
    val exposureReportId: String,
    /**
     * 曝光上报参数
     */
    val exposureReportData: Map<String, String>
)
