package app.core

import com.bilibili.danmaku.lite.data.IDmMeta

/**
 * 弹幕数据转换接口。
 */
interface DanmakuConverter<T : DanmakuElement<*>> {
    /**
     * 将弹幕条目转换为弹幕元素。
     */
    suspend fun parseItem(item: DanmakuEntry): T?

    /**
     * 由弹幕元数据和缩放比例生成弹幕条目。
     */
    suspend fun buildItem(meta: IDmMeta, zoom: Float): DanmakuEntry?
}
