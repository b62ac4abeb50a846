/*
 * Holds the mutable fields of one search query. Equality and hashing ignore focusPosition. Because
 * every field is a var, changing one after the object is used as a set element or map key changes
 * its hash.
 */
package com.galrator.tv.yst.search

data class SearchQueryData(
    var query: String? = null,
    var searchQuery: String? = null,
    var queryType: Int? = null,
    var hintQuery: String? = null,
    var traceId: String? = null,
    var focusPosition: String? = null,
) {
    // focusPosition is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchQueryData

        if (query != other.query) return false
        if (searchQuery != other.searchQuery) return false
        if (queryType != other.queryType) return false
        if (hintQuery != other.hintQuery) return false
        if (traceId != other.traceId) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counted as 0. queryType
     * adds its own int value. These are the same five fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = query?.hashCode() ?: 0
        result = 31 * result + (searchQuery?.hashCode() ?: 0)
        result = 31 * result + (queryType ?: 0)
        result = 31 * result + (hintQuery?.hashCode() ?: 0)
        result = 31 * result + (traceId?.hashCode() ?: 0)
        return result
    }
}
