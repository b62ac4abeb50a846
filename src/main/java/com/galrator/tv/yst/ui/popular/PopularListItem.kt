package com.galrator.tv.yst.ui.popular

import com.galrator.tv.yst.api.popular.PopularLandingCard
import com.galrator.tv.yst.api.popular.PopularLandingSeries

/**
 * Header, Tabs and Series take the three lowest keys, so by sortKey they always come before any
 * Card, which is keyed by its aid.
 */
sealed class PopularListItem(val sortKey: Long) {
    data class Header(val headerImage: String?) : PopularListItem(Long.MIN_VALUE)

    data class Tabs(
        val order: List<PopularType>,
        val selected: PopularType,
    ) : PopularListItem(Long.MIN_VALUE + 1)

    data class Series(
        val items: List<PopularLandingSeries>,
        val selectedNumber: Long,
    ) : PopularListItem(Long.MIN_VALUE + 2)

    data class Card(val card: PopularLandingCard) : PopularListItem(card.aid)
}
