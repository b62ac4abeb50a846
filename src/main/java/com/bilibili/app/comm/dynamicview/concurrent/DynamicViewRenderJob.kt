package com.bilibili.app.comm.dynamicview.concurrent

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.bilibili.app.comm.dynamicview.DynamicModuleData
import com.bilibili.app.comm.dynamicview.template.DynamicTemplate
import com.google.gson.JsonObject

/**
 * 动态视图渲染任务
 */
data class DynamicViewRenderJob(
    val context: Context,
    val lifecycle: Lifecycle,
    val data: JsonObject,
    val template: DynamicTemplate,
    val style: String? = null,
    val moduleId: String,
    val extraUriParams: Map<String, String>,
    val jsEnv: JsonObject?,
    val fillMaxHeight: Boolean = false,
    val useNewEngine: Boolean,
    val disableWatchPageVisibilityWithLifecycle: Boolean = false,
    val block: ((DynamicModuleData) -> Unit)
)
