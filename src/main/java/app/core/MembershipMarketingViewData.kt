/*
 * Wraps a nullable recommend item and its card list; the superclass receives the item and null.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

class MembershipMarketingViewData(
        val raw: MainRecommendV3?,
        val cardItems: List<VipModuleCard>?
) : RecommendHolder(raw, null) {

    /**
     * Equality and hashing use only raw and cardItems, so superclass state is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipMarketingViewData) return false

        if (raw != other.raw) return false
        if (cardItems != other.cardItems) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0.
        var result = raw?.hashCode() ?: 0
        result = 31 * result + (cardItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MembershipMarketingViewData(raw=$raw, cardItems=$cardItems)"
    }
}
