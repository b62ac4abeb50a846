package com.galrator.tv.yst.ui.popular

import com.galrator.tv.yst.api.popular.PopularLandingCard
import com.galrator.tv.yst.api.popular.PopularLandingSeries

/**
 * HeaderItem, TabsItem and SeriesItem take the three lowest keys, so by sortKey they always come
 * before any CardItem, which is keyed by its aid.
 */
sealed class PopularListItem(val sortKey: Long) {
    data class HeaderItem(val headerImage: String?) : PopularListItem(Long.MIN_VALUE)

    data class TabsItem(
        val order: List<PopularType>,
        val selected: PopularType,
    ) : PopularListItem(Long.MIN_VALUE + 1)

    data class SeriesItem(
        val items: List<PopularLandingSeries>,
        val selectedNumber: Long,
    ) : PopularListItem(Long.MIN_VALUE + 2)

    data class CardItem(val card: PopularLandingCard) : PopularListItem(card.aid)
}
