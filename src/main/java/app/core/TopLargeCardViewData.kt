/*
 * View data for a top large card that keeps the raw module and data and exposes them through the
 * recommend and data properties of RecommendHolder. Equality and hashCode both use all three
 * constructor values, so two cards built from equal module, data and meta compare equal and hash
 * alike. This keeps them usable as map keys and in diffing.
 */
package app.core

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * 顶部大卡片
 * 标准的 Kotlin ViewData 实现。
 * 继承自基类 [RecommendHolder]，并通过构造参数接收数据。
 */
class TopLargeCardViewData(
    private val moduleRaw: MainRecommendV3?,
    private val dataRaw: MainRecommendV3.Data?,
    val meta: CategoryMeta
) : RecommendHolder(moduleRaw, dataRaw) {

    /**
     * Returns the constructor value on every read.
     */
    override val recommend: MainRecommendV3? get() = moduleRaw

    override val data: MainRecommendV3.Data? get() = dataRaw

    override fun equals(other: Any?): Boolean {
        // 1. 快速引用检查
        if (this === other) return true

        // 2. 检查类型是否一致
        if (javaClass != other?.javaClass) return false

        // 3. 类型转换 (这里已经确保类型一致，所以可以安全转换)
        other as TopLargeCardViewData

        // 4. 比较所有构造参数
        if (moduleRaw != other.moduleRaw) return false
        if (dataRaw != other.dataRaw) return false
        if (meta != other.meta) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Starts at 0 and multiplies by 31 before adding each hash, with null counting as 0;
        // hashes 1, 2 and 3 give (1·31+2)·31+3 = 1026.
        result = 31 * result + (moduleRaw?.hashCode() ?: 0)
        result = 31 * result + (dataRaw?.hashCode() ?: 0)
        result = 31 * result + meta.hashCode()
        return result
    }

    // 重写 toString
    override fun toString(): String {
        return "TopLargeCardForPictureViewData(moduleRaw=$moduleRaw, dataRaw=$dataRaw, meta=$meta)"
    }
}
