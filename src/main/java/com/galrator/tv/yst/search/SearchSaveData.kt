/*
 * Holds the saved ids, spmid values and video type of a search context. Equality and hashing use
 * only the six string fields, so mutating one of them changes the hash.
 */
package com.galrator.tv.yst.search

data class SearchSaveData(
    var aid: String? = null,
    var seasonId: String? = null,
    var epid: String? = null,
    var spmid: String? = null,
    var fromSpmid: String? = null,
    var videoType: String? = null,
    var fromScene: Int = 1,
    var roomId: String? = null,
) {
    // fromScene and roomId are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and other types before the cast below.
        if (javaClass != other?.javaClass) return false

        other as SearchSaveData

        if (aid != other.aid) return false
        if (seasonId != other.seasonId) return false
        if (epid != other.epid) return false
        if (spmid != other.spmid) return false
        if (fromSpmid != other.fromSpmid) return false
        if (videoType != other.videoType) return false

        return true
    }

    /**
     * Starting from aid's hash, each step multiplies by 31 and adds the next hash, with null
     * counted as 0. For example, with only aid set, the result is aid's hash times 31^5, wrapping
     * on Int overflow.
     */
    override fun hashCode(): Int {
        var result = aid?.hashCode() ?: 0
        result = 31 * result + (seasonId?.hashCode() ?: 0)
        result = 31 * result + (epid?.hashCode() ?: 0)
        result = 31 * result + (spmid?.hashCode() ?: 0)
        result = 31 * result + (fromSpmid?.hashCode() ?: 0)
        result = 31 * result + (videoType?.hashCode() ?: 0)
        return result
    }
}
