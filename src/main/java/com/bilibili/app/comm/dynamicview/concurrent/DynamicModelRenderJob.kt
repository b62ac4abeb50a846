package com.bilibili.app.comm.dynamicview.concurrent

import com.bilibili.app.comm.dynamicview.DynamicModel

/**
 * 描述一个 dynamic model 的渲染操作
 */
class DynamicModelRenderJob(
    val dynamicModel: DynamicModel,
    val block: (success: Boolean) -> Unit
)
