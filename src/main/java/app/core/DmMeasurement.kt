/*
 * Wraps one danmaku's measured size together with its meta, baseline, scale and optional per-part
 * sizes, and reports width and height straight from the wrapped size.
 */
package app.core

import com.bilibili.danmaku.lite.data.DmSize
import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmSize

class DmMeasurement(override val meta: IDmMeta, private val size: DmSize, override val baseline: DanmakuPosition, override val scale: Float, val sizeParts: List<DmSize>? = null): DanmakuEntry, IDmSize {
    override val height: Int
        get() = size.height
    override val width: Int
        get() = size.width

    override fun equals(other: Any?): Boolean {
        // Equality rests on meta.id alone, and hashCode matches it, so two measurements with the
        // same id count as equal whatever their size, baseline or scale.
        val measurement = other as? DmMeasurement ?: return false
        return measurement === this || measurement.meta.id == meta.id
    }

    override fun hashCode(): Int {
        return meta.id.hashCode()
    }

    override fun toString(): String {
        return "DmMeasurement(" +
                "meta=$meta, " +
                "size=$size, " +
                "baseline=$baseline, " +
                "scale=$scale, " +
                "sizeParts=$sizeParts" +
                ")"
    }
}
