package com.galrator.tv.yst.widget.itembinder.bean

/**
 * Reordering these entries changes their ordinal values.
 */
enum class ZoneIndexType {
    FILTER, //筛选器
    LOAD, //加载更多
    CARD //卡片
}
