/*
 * Identifies one blocked item by business type plus one id, and compares such identities. of
 * builds one from a KidBlacklistContent and returns null unless the business is pgc or cheese with
 * a positive seasonId, or archive with a positive aid; the id that does not apply is set to 0.
 */
package com.galrator.tv.yst.api.kids

/**
 * Identity of a content blocked by the kid blacklist.
 */
class KidBlacklistBlockedContent(
    business: String?,
    aid: Long,
    seasonId: Long,
) {
    val business: String? = business
    val aid: Long = aid
    val seasonId: Long = seasonId

    /**
     * Null, empty or unknown businesses never match; for example, two pgc items with seasonId 7
     * match even if their aids differ, while archive items with aid 0 never match.
     */
    fun sameAs(content: KidBlacklistBlockedContent?): Boolean {
        if (content == null || normalizeBusiness(business) != normalizeBusiness(content.business)) {
            return false
        }
        return when (normalizeBusiness(business)) {
            "pgc", "cheese" -> seasonId > 0 && seasonId == content.seasonId
            "archive" -> aid > 0 && aid == content.aid
            else -> false
        }
    }

    override fun toString(): String {
        return "business=$business, aid=$aid, seasonId=$seasonId"
    }

    companion object {
        fun of(content: KidBlacklistContent?): KidBlacklistBlockedContent? {
            val business = normalizeBusiness(content?.business)
            when (business) {
                "pgc", "cheese" -> {
                    val seasonId = content?.seasonId ?: 0L
                    return if (seasonId > 0) KidBlacklistBlockedContent(business, 0L, seasonId) else null
                }
                "archive" -> {
                    val aid = content?.aid ?: 0L
                    return if (aid > 0) KidBlacklistBlockedContent(business, aid, 0L) else null
                }
                else -> return null
            }
        }

        private fun normalizeBusiness(business: String?): String? {
            return if (business.isNullOrEmpty()) null else business
        }
    }
}
