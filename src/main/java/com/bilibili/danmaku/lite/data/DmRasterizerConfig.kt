/*
 * Groups rasterizer settings. By default it uses whole-bitmap rasterizing with the worker thread
 * enabled, and both extra scales are 1.0.
 */
package com.bilibili.danmaku.lite.data

import com.bilibili.danmaku.lite.rasterizer.RasterizerType

data class DmRasterizerConfig(
    val rasterizerType: RasterizerType = RasterizerType.WHOLE_BITMAP,
    val rasterizerWorkerThreadEnabled: Boolean = true,
    val extraTextSizeScale: Float = 1.0f,
    val extraTextHeightScale: Float = 1.0f,
)
