package app.core

import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmSize

/**
 * A measured danmaku: its meta, measured size, baseline and scale. An implementation gives either
 * [baseline] or [getRawData]; each defaults to the other.
 */
interface DanmakuEntry : IDmSize {
    val meta: IDmMeta
    val scale: Float
    val baseline: DanmakuPosition
        get() = getRawData()

    fun getRawData(): DanmakuPosition = baseline
}
