package app.core

import com.galrator.tv.yst.api.topic.TopicGroup

/**
 * Turns a page of a premium topic group into the cards the player page sweeps through.
 */
class PremiumTracker {
    /**
     * One holder per card, in the page's order; a missing page or item list gives an empty list.
     */
    fun parse(group: TopicGroup?): List<AutoPlayCardHolder> {
        return group?.items?.filterNotNull()?.map { AutoPlayCardHolder(it) }.orEmpty()
    }
}
