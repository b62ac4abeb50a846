package com.bilibili.app.comm.dynamicview.template

/**
 * 动态卡片模板
 */
data class DynamicTemplate(
    val template: String,
    val templateRootPath: String,
    val style: String,
    val jsPath: String?,
    val isLocalTemplate: Boolean,
    val version: String,
    val expressionJs: String? = null,
)
