/*
 * Decides whether a feed card matches a blocked kid blacklist entry, and picks which card should
 * hold focus after blocked cards leave the list. matches routes each entry by its business string
 * to an id check. resolveFocus compares the before and after lists by object identity.
 */
package com.galrator.tv.yst.api.kids

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils

object KidBlacklistFeedMatcher {
    sealed class FocusTarget {
        data class Card(val index: Int) : FocusTarget()

        object Empty : FocusTarget()
    }

    fun matches(
        card: AutoPlayCard,
        target: KidBlacklistBlockedContent,
    ): Boolean {
        when (target.business) {
            "cheese" -> {
                // Cheese entries match only class cards by season id, and this branch returns, so
                // they never reach the checks below.
                return AutoPlayUtils.isClass(card.cardType) &&
                    target.seasonId > 0 &&
                    card.cardId == target.seasonId
            }
        }

        if (target.business == "pgc" &&
            AutoPlayUtils.isOGV(card.cardType) &&
            target.seasonId > 0 &&
            card.cardId == target.seasonId
        ) {
            return true
        }

        // A non-positive aid turns off archive matching, so an entry with aid 0 never matches.
        if (target.business == "archive" && target.aid > 0 && hasArchiveId(card, target.aid)) {
            return true
        }

        return false
    }

    fun isArchiveCard(card: AutoPlayCard): Boolean {
        return AutoPlayUtils.isUGC(card.cardType) || AutoPlayUtils.isSerial(card.cardType)
    }

    fun resolveFocus(
        before: List<AutoPlayCard>,
        after: List<AutoPlayCard>,
        focusedIndex: Int,
        blocked: List<KidBlacklistBlockedContent>,
    ): FocusTarget {
        if (after.isEmpty()) return FocusTarget.Empty

        // Keep focus on the same card when it was not blocked
        val focused = before.getOrNull(focusedIndex)
        if (focused != null && blocked.none { matches(focused, it) }) {
            // Identity (===) is used, so after must hold the same card instances as before.
            val sameFocused = after.indexOfFirst { it === focused }
            if (sameFocused >= 0) return FocusTarget.Card(sameFocused)
        }

        // Otherwise the nearest surviving card after the focused one, then before it
        for (i in (focusedIndex + 1).coerceAtLeast(0) until before.lastIndex + 1) {
            // Example: before [A,B,C], focus 1, B blocked, after [A,C]; i=2 finds C at index 1,
            // giving Card(1).
            val sameCard = after.indexOfFirst { it === before[i] }
            if (sameCard >= 0) return FocusTarget.Card(sameCard)
        }

        for (i in (focusedIndex - 1).coerceAtMost(before.lastIndex) downTo 0) {
            val sameCard = after.indexOfFirst { it === before[i] }
            if (sameCard >= 0) return FocusTarget.Card(sameCard)
        }

        // Reached only when no card from before remains in the non-empty after list.
        return FocusTarget.Card(after.lastIndex)
    }

    private fun hasArchiveId(card: AutoPlayCard, aid: Long): Boolean {
        if (!isArchiveCard(card)) return false
        card.autoPlay?.cidList?.forEach { item ->
            if (item.aid == aid || item.playurlArgs?.objectId == aid) return true
        }
        // A card with no cid list falls back to comparing its own id with the aid.
        return card.autoPlay?.cidList.isNullOrEmpty() && card.cardId == aid
    }
}
