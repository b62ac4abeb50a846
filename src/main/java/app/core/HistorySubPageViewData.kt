/*
 * Value holder for one history sub-page, with equality over all four fields.
 */
package app.core

import com.galrator.tv.yst.api.history.Business

class HistorySubPageViewData(
    private val pageType: Int,
    val raw: Business?,
    val primaryTab: String?,
    val secondaryTab: String?
) {
    /**
     * Compares the private pageType as well, so two pages with the same tabs and data but
     * different types are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistorySubPageViewData) return false

        if (pageType != other.pageType) return false
        if (raw != other.raw) return false
        if (primaryTab != other.primaryTab) return false
        if (secondaryTab != other.secondaryTab) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination; a null field adds 0 through Kotlin's nullable
     * hashCode.
     */
    override fun hashCode(): Int {
        var result = pageType
        result = 31 * result + raw.hashCode()
        result = 31 * result + primaryTab.hashCode()
        result = 31 * result + secondaryTab.hashCode()
        return result
    }

    override fun toString(): String {
        return "HistorySubPageViewData(pageType=$pageType, raw=$raw, primaryTab=$primaryTab, secondaryTab=$secondaryTab)"
    }
}
