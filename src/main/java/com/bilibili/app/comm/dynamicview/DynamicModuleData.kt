package com.bilibili.app.comm.dynamicview

import com.bilibili.app.comm.dynamicview.sapling.SapNode
import com.bilibili.app.comm.dynamicview.template.DynamicTemplate
import com.google.gson.JsonObject

/**
 * 动态视图渲染数据容器
 *
 * @property template 模版
 * @property moduleNode 模块节点
 * @property moduleData 模块数据
 * @property moduleId 模块ID
 * @property extraUriParams 额外的URI参数
 * @property useNewEngine 是否使用新渲染引擎
 * @property fillMaxHeight 组件高度是否填充最大高度
 * @property jsEnv JS 环境参数
 */
data class DynamicModuleData(
    val template: DynamicTemplate,
    val moduleNode: SapNode,
    val moduleData: JsonObject,
    val moduleId: String,
    val extraUriParams: Map<String, String> = emptyMap(),
    val useNewEngine: Boolean,
    val fillMaxHeight: Boolean = false,
    val jsEnv: JsonObject? = null,
    val disableWatchPageVisibilityWithLifecycle: Boolean = false,
)
