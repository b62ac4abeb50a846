package com.bilibili.dynamicview2

/**
 * 曝光事件
 *
 * @property nodeData 曝光节点数据
 * @property exposureReportId 曝光上报标识符
 * @property exposureReportData 曝光上报数据
 */
class ExposureEvent(
    val nodeData: Map<String, Any?>,
    val exposureReportId: String,
    val exposureReportData: Map<String, String>,
)
