/*
 * Holds a list of nested RecommendHolder items plus a private raw MainRecommendV3, and bases
 * equality, hashing and toString on those two fields alone.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * Equality and hashing use only subData and raw. Fields from RecommendHolder are ignored.
 */
class SubModuleViewData protected constructor() : RecommendHolder(null, null) {

    /**
     * Readable from outside, but only this class can assign it.
     */
    var subData: List<RecommendHolder>? = null
        private set

    private var raw: MainRecommendV3? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubModuleViewData) return false

        if (subData != other.subData) return false
        if (raw != other.raw) return false

        return true
    }

    /**
     * Combines the two fields as 31 * h(subData) + h(raw), with null counting as 0, so two
     * instances with both fields null hash to 0 and compare equal.
     */
    override fun hashCode(): Int {
        var result = subData?.hashCode() ?: 0
        result = 31 * result + (raw?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only subData and raw and leaves out all inherited fields.
     */
    override fun toString(): String {
        return "SubModuleViewData(subData=$subData, raw=$raw)"
    }

}
