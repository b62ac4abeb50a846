package com.bilibili.dynamicview2

import android.net.Uri

/**
 * 动态视图的点击事件
 * @param clickTag 使用在动态视图中的点击 tag
 * @param nodeData 当前节点的数据
 * @param uri 点击转化为的 uri
 * @param clickReportId 点击的上报 ID
 * @param clickReportData 点击的上报数据
 */
class ClickEvent(
    val clickTag: String?,
    val nodeData: Map<String, Any?>,
    val uri: Uri?,
    val clickReportId: String?,
    val clickReportData: Map<String, String>?
)
