package com.galrator.tv.yst.ui.popular

/**
 * 滚动锚点。
 */
data class SeriesScrollAnchor(
    val number: Long,
    val offset: Int,
)
