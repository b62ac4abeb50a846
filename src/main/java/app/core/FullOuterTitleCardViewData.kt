/*
 * Wraps a recommend module and one of its data items as a card view model, exposing both through
 * the RecommendHolder overrides.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

class FullOuterTitleCardViewData(
    private val moduleRaw: MainRecommendV3?,
    private val dataRaw: MainRecommendV3.Data?
) : RecommendHolder(moduleRaw, dataRaw) {

    override val data: MainRecommendV3.Data?
        get() = dataRaw

    override val recommend: MainRecommendV3?
        get() = moduleRaw

    /**
     * Two instances are equal only when both module and data compare equal, which keeps this
     * consistent with the hash below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullOuterTitleCardViewData) return false
        if (moduleRaw != other.moduleRaw) return false
        if (dataRaw != other.dataRaw) return false
        return true
    }

    override fun hashCode(): Int {
        var result = moduleRaw?.hashCode() ?: 0
        result = 31 * result + (dataRaw?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullOuterTitleCardViewData(moduleRaw=$moduleRaw, dataRaw=$dataRaw)"
    }
}
